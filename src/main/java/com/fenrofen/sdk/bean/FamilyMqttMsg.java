/*
 * Extends MqttMsg with family fields and turns them into a list of MsgItem entries through
 * setItemList. Callers set the names and message ids first, then call setItemList, then read
 * getItemList. The item list is built only on that call; later setter calls do not rebuild it.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyMqttMsg extends MqttMsg implements Serializable {

    private String familyId;
    private String familyName;
    private String familyMsgId;
    /**
     * Both lists start empty rather than null and are read as parallel arrays, where entry i of
     * each describes one item.
     */
    private List<String> familyMsgIdList = new ArrayList<>();
    private List<String> homeNameList = new ArrayList<>();
    private String userName;

    /**
     * final only fixes the reference: setItemList appends to this list rather than replacing it,
     * and getItemList returns this same instance.
     */
    private final List<MsgItem> itemList = new ArrayList<>();

    public void setItemList() {
        // Pairs are used only when both lists are non-empty and equal in size. For example, ids
        // [m1, m2] with names [A, B] give items (m1, A) and (m2, B), while sizes 2 and 1 fall back
        // to one item built from familyMsgId and familyName.
        if (homeNameList.size() > 0 && familyMsgIdList.size() > 0 && homeNameList.size() == familyMsgIdList.size()) {
            for (int i = 0; i < homeNameList.size(); i++) {
                MsgItem item = new MsgItem();
                item.id = familyMsgIdList.get(i);
                item.name = homeNameList.get(i);
                item.isCheck = true;
                itemList.add(item);
            }
        } else {
            MsgItem item = new MsgItem();
            item.id = familyMsgId;
            item.name = familyName;
            item.isCheck = true;
            itemList.add(item);
        }
    }
    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyMsgId() {
        return familyMsgId;
    }

    public List<String> getFamilyMsgIdList() {
        return familyMsgIdList;
    }

    public String getFamilyName() {
        return familyName;
    }

    public List<String> getHomeNameList() {
        return homeNameList;
    }

    public List<MsgItem> getItemList() {
        return itemList;
    }

    public String getUserName() {
        return userName;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFamilyMsgId(String familyMsgId) {
        this.familyMsgId = familyMsgId;
    }

    public void setFamilyMsgIdList(List<String> familyMsgIdList) {
        this.familyMsgIdList = familyMsgIdList;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setHomeNameList(List<String> homeNameList) {
        this.homeNameList = homeNameList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
