/*
 * Read-only settings for a prompt light and a buzzer, each given as an int enable value, a string
 * duration and an int type; there are no setters.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class PetWarningBean {
    private int promptLightEnable;
    /**
     * The duration is a String while the enable and type values are ints, so it is returned
     * unparsed.
     */
    private String promptLightDuration;
    private int promptLightType;
    private int buzzerEnable;
    private String buzzerDuration;
    private int buzzerType;

    public int getPromptLightEnable() {
        return promptLightEnable;
    }

    public String getPromptLightDuration() {
        return promptLightDuration;
    }

    public int getPromptLightType() {
        return promptLightType;
    }

    public int getBuzzerEnable() {
        return buzzerEnable;
    }

    public String getBuzzerDuration() {
        return buzzerDuration;
    }

    public int getBuzzerType() {
        return buzzerType;
    }
}
