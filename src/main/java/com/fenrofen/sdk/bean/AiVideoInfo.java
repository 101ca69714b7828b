/*
 * Serializable record of one detection in a video, with the box given as a top-left corner plus
 * width and height rather than four edges; @Keep keeps shrinking from renaming it.
 */
package com.fenrofen.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AiVideoInfo implements Serializable{
    /**
     * Several labels here differ from AiModel tags, for example "people", "babycry" and "dogbark".
     */
    public static final String PERSON = "people";
    public static final String PET = "pet";
    public static final String CAR="car";
    public static final String PACKAGE="package";
    public static final String FIRE="fire";
    public static final String CRY="babycry";
    public static final String BARK="dogbark";
    public static final String ANIMAL="wild_animal";
    public static final String BIRD="bird";

    public String name;
    public int top;
    public int left;
    public int width;
    public int height;
    public String pts;
    public double score;
    public String event;
    public String frame;


}
