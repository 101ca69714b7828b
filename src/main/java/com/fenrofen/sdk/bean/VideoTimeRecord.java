/*
 * Describes one recording segment by its start and end clock times, with a video flag and an event
 * type code drawn from the TYPE constants. Sorting uses only the start time, converted to seconds,
 * so a list of segments sorts by start time within one day.
 */
package com.fenrofen.sdk.bean;

public class VideoTimeRecord implements Comparable<VideoTimeRecord> {
    public static int TYPE_PIR = 1;//移动检测
    public static int TYPE_MOVE = 2;
    public static int TYPE_VISIT = 3;
    public static int TYPE_NOISE = 6;
    public static int TYPE_CRY = 7;
    public static int TYPE_PET_BARK = 14;
    public static int TYPE_FACE = 12;
    public static int TYPE_CALL = 9;
    public static int TYPE_TEAR = 10;
    public static final int TYPE_SMART_CAT = 17;//猫
    public static final int TYPE_SMART_PET = 18;//宠物
    public static final int TYPE_SMART_PACKAGE = 19;//包裹
    public static final int TYPE_SMART_PERSON = 20;//人体

    public static final int TYPE_COVER_FACE = 28;//物品遮挡

    public static final int TYPE_NO_FACE = 38;//非人脸
    public static final int TYPE_FIRE = 39;//火灾

    public static final int TYPE_LIE_DOWN = 29;//趴守

    public static final int TYPE_PERSON = 21;

    public int StartHour;
    public int StartMinute;
    public int StartSecond;

    public int EndHour;
    public int EndMinute;
    public int EndSecond;

    public int bHasVideo;   //1 有视频0 无视频
    public boolean bInit;  //当前年月是否有视频，初始化为false

    /**
     * Holds one of the TYPE codes above; nothing here checks that the value is one of them.
     */
    public int recordType;

    /**
     * Subtracts the start times in seconds: 01:02:03 gives 3723 and 00:59:00 gives 3540, so the
     * result of 183 places the first record later. End time, recordType and the flags are ignored,
     * so two records with the same start compare as 0.
     */
    @Override
    public int compareTo(VideoTimeRecord videoTimeRecord) {
        return (this.StartHour * 60 * 60 + this.StartMinute * 60 + this.StartSecond) - (videoTimeRecord.StartHour * 60 * 60 + videoTimeRecord.StartMinute * 60 + videoTimeRecord.StartSecond);
    }

    @Override
    public String toString() {
        return "VideoTimeRecord{" +
                "StartHour=" + StartHour +
                ", StartMinute=" + StartMinute +
                ", StartSecond=" + StartSecond +
                ", EndHour=" + EndHour +
                ", EndMinute=" + EndMinute +
                ", EndSecond=" + EndSecond +
                ", bHasVideo=" + bHasVideo +
                ", bInit=" + bInit +
                ", recordType=" + recordType +
                '}';
    }
}
