/*
 * Plain mutable holder for an issue description, an integer issue type, and solution text and
 * type. The constructor sets all four, and setters change them one at a time. Nothing is
 * validated, so any string field may hold null.
 */
package com.dormelin.weeye.entity;

public class AutoReceiveListBean {
    private String  issueDesc,solutionContext,solutionType;
    private int issueType;
    /**
     * Parameter order differs from field order: the int type comes second, before both solution
     * strings.
     */
    public AutoReceiveListBean (String issueDesc,int issueType,String solutionContext, String solutionType){
        this.issueDesc=issueDesc;
        this.issueType=issueType;
        this.solutionContext=solutionContext;
        this.solutionType=solutionType;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public int getIssueType() {
        return issueType;
    }

    public String getSolutionContext() {
        return solutionContext;
    }

    public String getSolutionType() {
        return solutionType;
    }

    public void setIssueDesc(String issueDesc) {
        this.issueDesc = issueDesc;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setSolutionContext(String solutionContext) {
        this.solutionContext = solutionContext;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }
}
