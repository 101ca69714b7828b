/*
 * Serializable holder for one image URL plus the labelled, scored rectangles found in that image.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiInfo implements Serializable{

    public static final String FIRE = "fire";
    /**
     * Matches the tag AiModel.PACKAGE.getCloudTag() returns, not the local "package".
     */
    public static final String PACKAGE = "packageAi";
    public static final String PERSON = "person";
    public static final String PET = "pet";
    public static final String CAR = "car";


    /**
     * Starts as an empty list rather than null.
     */
    public List<RectInfo> rectInfoList = new ArrayList<>();


    public String imgUrl;
    public static class RectInfo implements Serializable{
        public String name;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public double score;

    }
}
