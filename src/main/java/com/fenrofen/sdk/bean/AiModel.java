/*
 * Enumerates detection models and maps each one to three string vocabularies. The three switches
 * agree for most constants but differ in a few, so the method chosen must match whoever reads the
 * tag.
 */
package com.fenrofen.sdk.bean;

public enum AiModel {
    PERSON, PET, CAR, PACKAGE, FIRE, CRY, BARK,WILD_ANIMAL,BIRDS,SHOT,GLASS_BROKEN,BABY_COVER_FACE,BABY_LIE_DOWN;

    /**
     * Every constant has its own case here, so the default "person" is reached only by a constant
     * that lacks a case.
     */
    public String getLocalTag(){
        String ret;
        switch (this){
            case CAR:
                ret="car";
                break;
            case PET:
                ret = "pet";
                break;
            case PACKAGE:
                ret="package";
                break;
            case PERSON:
                ret="person";
                break;
            case FIRE:
                ret="fire";
                break;
            case CRY:
                ret="cry";
                break;
            case BARK:
                ret="bark";
                break;
            case WILD_ANIMAL:
                ret="wildlife";
                break;
            case BIRDS:
                ret="birds";
                break;
            case SHOT:
                ret="shot";
                break;
            case GLASS_BROKEN:
                ret="glassbroken";
                break;
            case BABY_COVER_FACE:
                ret="baby_cover_face";
                break;
            case BABY_LIE_DOWN:
                ret="baby_lie_down";
                break;
            default:
                ret="person";

        }
        return ret;
    }



    /**
     * Differs from getLocalTag for three constants: PACKAGE gives "packageAi", WILD_ANIMAL gives
     * "wild_animal" instead of "wildlife", and BIRDS gives "bird" instead of "birds". All others
     * return the same string.
     */
    public String getCloudTag(){
        String ret;
        switch (this){
            case CAR:
                ret="car";
                break;
            case PET:
                ret = "pet";
                break;
            case PACKAGE:
                ret="packageAi";
                break;
            case PERSON:
                ret="person";
                break;
            case CRY:
                ret="cry";
                break;
            case BARK:
                ret="bark";
                break;
            case FIRE:
                ret="fire";
                break;
            case WILD_ANIMAL:
                ret="wild_animal";
                break;
            case BIRDS:
                ret="bird";
                break;
            case SHOT:
                ret="shot";
                break;
            case GLASS_BROKEN:
                ret="glassbroken";
                break;
            case BABY_COVER_FACE:
                ret="baby_cover_face";
                break;
            case BABY_LIE_DOWN:
                ret="baby_lie_down";
                break;
            default:
                ret="person";

        }
        return ret;
    }


    /**
     * Covers nine of the thirteen constants. SHOT, GLASS_BROKEN, BABY_COVER_FACE and BABY_LIE_DOWN
     * have no case and fall to the default, so SHOT.getStringType() returns "person".
     */
    public String getStringType(){
        String ret;
        switch (this){
            case CAR:
                ret="car";
                break;
            case PET:
                ret = "pet";
                break;
            // "package" matches getLocalTag, while AiInfo.PACKAGE uses the cloud form "packageAi".
            case PACKAGE:
                ret="package";
                break;

            case PERSON:
                ret="person";
                break;
            case FIRE:
                ret="fire";
                break;
            case CRY:
                ret="cry";
                break;
            case BARK:
                ret="bark";
                break;
            case BIRDS:
                ret="bird";
                break;
            case WILD_ANIMAL:
                // Unlike both tag methods, wild animals map to "animal" here.
                ret="animal";
                break;
            default:
                ret="person";

        }
        return ret;
    }
}
