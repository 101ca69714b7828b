/*
 * Gives names to string codes, mostly decimal numbers such as "3" or "1004", plus the plain words
 * "items" and "value". As interface fields, each one is implicitly public, static and final, so
 * callers read it as IotConstants.name or implement the interface to use the name unqualified. The
 * field order follows no numeric order. Several codes are reused under two or three names, so a
 * map built from code back to name keeps only one name per code and silently drops the rest.
 */
package com.fenrofen.sdk.common;

public interface IotConstants {
   /**
    * Codes are strings, so they must be compared with equals: "3" is not the int 3, and a padded
    * form such as "03" does not match. Strings built at runtime are not the same objects as these
    * literals, so == on them can fail.
    */
   String deviceKey = "3";
   String lastCheckTime = "60";
   String licenseId = "61";
   String supportVersion = "62";
   String deviceModel = "63";
   String platformCode = "64";
   String deviceOnlineTime = "65";
   String tp = "66";
   String nvrNeutralChannelCaps = "67";
   String nvrNeutralQrCodeKey = "68";
   String mediaQuantity = "69";
   String afterSale = "70";
   String deleteSdFiles = "71";
   String deviceName = "72";
   String sdCapacity = "115";
   String sdRemainingCapacity = "116";
   String autoUpdate = "203";
   String ledEnable = "103";
   String rotateEnable = "102";
   String safePwd = "21";
   String recordSwitch = "140";
   String firmwareVersion = "52";
   String huntFirmwareVersion = "53";
   String firmwareCode = "51";
   String sleepTimeList = "119";
   String sleepMode = "118";
   String sleepWifi = "120";
   String smartDet = "141";
   /**
    * Unlike the numeric codes around them, this field and mqttIotThirdKey hold ordinary words,
    * "items" and "value".
    */
   String mqttIotFirstKey = "items";
   String mqttIotThirdKey = "value";
   String onvifEnable = "121";
   String onvifPwd = "122";
   String onvifUrl = "123";
   String h265Enable = "124";
   String alarmPlanList = "125";
   String wifiName = "100";
   String ip = "126";
   String netMode = "127";
   String OTAUpgradeStatus = "128";
   String warmLightBri = "289";
   String comeDeviceVolume = "184";
   String bindWirelessChime = "811";
   String unbindWirelessChime = "812";
   String unlockBattery = "813";
   String batteryPercent = "154";
   String powerType = "153";
   String removeNvrIpc = "830";
   String speakVolume = "152";
   String chargeStatus = "156";
   String monitorTime = "241";
   String monitorTimeSwitch = "240";
   String noFlk = "202";
   String sdFormatProgress = "1004";
   String OTAUpgrade = "803";
   String refreshProperty = "809";
   String smartDetFrame = "142";
   String jingleAutoAddDevice = "846";
   String keyVoiceSwitch = "244";
   String raeSound = "211";
   String senSound = "208";
   String bellPhone = "212";
   String menPhone = "207";
   String powerUpPassword = "255";
   String powerUpPasswordEnable = "254";
   String language = "256";
   String videoPwdIsSet = "216";
   String videoPwd = "217";
   String bellEnterMessageTime = "164";
   String bellMaxMessageTime = "165";
   String turnOffWifiDuration = "257";
   String switchWifi = "260";
   String lowThreshold = "266";
   String watchSlot = "278";
   String remoteAwake = "238";
   String petThrowWarning = "236";
   String chimePlan = "137";
   String uploadVideo = "235";
   String polygonPrivacy = "233";
   String lightSoundSelectSong = "231";
   String multipleVideo = "232";
   String timingShot = "239";
   String timingShotSwitch = "252";
   String shotResolution = "247";
   String logoSwitch = "191";
   String soundLightAlarmPlanList = "230";
   String faceRecognitionSwitch = "181";
   String smartDetFrontFrame = "300";
   String flightSchedule = "169";
   String pirTriggerInterval = "242";
   String shotNum = "248";
   String smartFrontPolygonRoi = "303";
   String flightLinkSirenEnable = "187";
   String flightLightStatus = "1010";
   String musicVolume = "179";
   String musicTime = "276";
   String musicCyclical = "277";
   String soundSwitch = "258";
   String soundDate = "259";
   String wifiAccountAndPassword = "243";
   String timeZone = "54";
   String timeZoneAuto = "219";
   String timeZoneTime = "220";
   String rgbLightSwitch = "197";
   String rgbLightColor = "198";
   String rgbLightMode = "200";
   String timedPtzPatrol = "196";
   String dataTransparentTransmission = "866";
   String homekitEnable = "206";
   /**
    * Shares "241" with monitorTime, so a check against this code also matches monitorTime.
    */
   String tempHumidityEnable = "241";
   String resetDevice = "800";
   String syncTime = "802";
   String receptacleSwitch = "837";
   String startPTZ = "807";
   /**
    * startPTZ2 and stopPTZ2 use 841 and 842, which differ from startPTZ at 807 and stopPTZ at 808,
    * so a check for one pair never matches the other.
    */
   String startPTZ2 = "841";
   String stopPTZ = "808";
   String stopPTZ2 = "842";
   String formatSdcard = "806";
   String removeProtectAlert = "166";
   String musicPlayControl = "821";
   String musicStatus = "1012";
   String sotTime = "218";
   String screenConnectStatus = "862";
   String humanTrackEnable = "112";
   String humidity = "1009";
   String temperature = "1008";
    String ptzInfo = "1034";
    String ptzAngle = "869";
   String nvrStartSearchDevice = "832";
   String nvrAddDevice = "833";
   String deviceResetStatus = "1031";
   String switchDeviceWifi = "246";
   /**
    * Shares "238" with remoteAwake, so the two names are indistinguishable once only the code is
    * known.
    */
   String infraredLight = "238";
   String flightLightSwitch = "167";
   String flightBrightness = "168";
   String cameraControl = "851";
   String cameraLinkage = "849";
   String ptzPatrol = "822";
   String alarmFrequency = "178";
   String locatorLight = "295";
   String locatorSound = "296";
   String soundSet = "262";
   String deviceWifiInfo = "1032";
   String deviceWifiList = "804";
   String alarmSoundLightSet = "280";
   String jinglePlan = "827";
   String jinglePlanEnable = "828";
   String jingleVolume = "829";
   String chimeProRingUri = "131";
   String chimeProMotionUri = "133";
   String chimeProRingVolume = "132";
   String chimeProMotionVolume = "134";
   String chimeProRingType = "135";
   String ptzPreset = "848";
   String ptzCalibration = "847";
   String locatorSendMode = "852";
   String petFeedCall = "844";
   String petFeed = "845";
   String petFeed2 = "850";
   String petSoundSet = "843";
   String petSoundCall = "860";
   String petAlarm = "263";
   String petAlarmEnable = "264";
   String bleSwitch = "245";
   String timingMode = "283";
   String locatorWorkMode = "282";
   String teasePlan = "294";
   String teaseDuration = "293";
   String teaseMode = "292";
   String userAccount = "193";
   /**
    * humidityMax, humidityMin, temperatureMax and temperatureMin reuse 244, 245, 242 and 243.
    * These are, in that order, the codes of keyVoiceSwitch, bleSwitch, pirTriggerInterval and
    * wifiAccountAndPassword.
    */
   String humidityMax= "244";
   String humidityMin= "245";
   String temperatureMax= "242";
   String temperatureMin= "243";
    String dayNightMode = "113";
    String humanFrameEnable = "117";
    String abnormalNoiseEnable = "195";
    String aovWorkMode = "275";
    String aovRecordDelay = "272";
    String aovNightMode= "274";
    String aovComplementaryDistance= "273";
    String sdRecordDuration = "105";
    String sdRecordType = "104";
    String fullColorMode = "209";
    /**
     * resetDevice1 is 801, next to resetDevice at 800, while restoreFactory uses 251, so all three
     * are distinct codes.
     */
    String resetDevice1 = "801";
    String recordResolution = "249";
   String restoreFactory = "251";
   String timingRecord= "145";
   String smartDetDeploymentTime= "144";
   String smartDetFrontDeploymentTime= "302";
   String timeFormatSwitch= "162";
   String simMsg= "270";
   /**
    * Reuses "232", the code of multipleVideo.
    */
   String polygonRoi= "232";
   String singleCtrlSleep= "365";
   String fullTimeFrameRate= "267";
   String wirelessChimeEnable= "157";
   String wirelessChimeVolume= "158";
   String wirelessChimeSongs= "159";
   String wirelessChimeSelectSong= "160";
   String mechanicalChimeEnable= "161";
   String smartDetFront= "299";
   String smartDetFrontSensitivity= "301";
    String rgbLightStatus= "1014";
    String nvrNeutralChannelStatus= "1015";
   String nvrNeutralDiskStatus= "215";
   String relay= "816";
   String relay_enable= "194";
   String relay_status= "824";
    String powerOnVoiceEnable= "284";
    String getMrdaVitalSignData= "1040";
    String commPassword="";
    String cryDetEnable = "111";
    String batteryRemaining = "155";
    String userId = "1";
    String deviceIccid = "221";
    String deviceImei = "222";
    String antiJamming = "223";
    String humanSensitivityLevel = "224";
    String downDetEnable = "287";
    String simIsEsim= "297";
    String allowDiscovered="831";
    String powerOnVolume= "285";
    String doublePirStatus= "170";
    String sdStatus2= "290";
    String simOperators= "288";
    String coverDetEnable= "286";
    String frameRate= "228";
    String allAlarms="825";
    String plugLowPowerMode = "229";
    String roi = "177";
    String sdStatus = "114";
    /**
     * "162" appears under three names here, osdStyle, timeFormatSwitch and musicPlayMode, so any
     * match on this code matches all three.
     */
    String osdStyle = "162";

    String osdEnable = "190";

    /**
     * Download, update and total run 1001, 1002, 1003 by value, although the fields list total
     * before update.
     */
    String OTAUpgradeDownload = "1001";
    String OTAUpgradeTotal = "1003";
    String OTAUpgradeUpdate = "1002";
    // 设备wifi信号强度
    String wifiStrength = "1007";

    String humanDetEnable = "108";
    String humanDetDayEnable = "174";
    String humanDetNightEnable = "173";
    String deviceConfigErrorCode = "1028";

    String PirDetEnable = "150";
    String PirDetSensitivity = "151";
    String allowDiscoveredTimeLeft = "1018";
    String babyStatus = "863";
    String bellSleepDelay = "163";
    String chimeProSnoozeInterval = "136";
    /**
     * Shares "53" with huntFirmwareVersion.
     */
    String cloudUploadEnable = "53";
    String deviceApnInfo = "1029";
    String deviceConfigErrorCode2 = "1044";
    String deviceSimInfo = "1042";
    String deviceWake = "205";
    String flightLinkLightingEnable = "180";
    String flightManualLightingDuration = "185";
    String flightMultiSchedule = "186";
    String flightPirDuration = "171";
    String flightSirenDuration = "1013";
    String flightSirenSwitch = "823";
    String huntingDoublePir = "253";
    String huntingRecordDuration = "250";
    String laserSwitch = "291";
    String locatorBle = "854";
    String mac = "56";
    String motionDetEnable = "106";
    String motionDetSensitivity = "107";
    String musicPlayMode = "162";
    String nvrGetSearchResult = "1019";
    String nvrNeutralChannelMax = "213";
    String nvrNeutralQrCodeString = "214";
    String nvrRequestAddDevice = "836";
    String petFeedPlanList = "237";
    String pirJim = "201";
    String refreshFaceList = "14";
    String rgbLightTiming = "199";
    String selectSim = "861";
    /**
     * Shares "246" with switchDeviceWifi.
     */
    String shotType = "246";
    String simIndex = "269";
    String sleepStatus = "1020";
    String smartDetSensitivity = "143";
    /**
     * Shares "247" with shotResolution.
     */
    String smartPolygonRoi = "247";
    String sn = "50";
    String soundDetEnable = "109";
    String soundDetSensitivity = "110";
    String soundLightEnable = "182";
    String soundLightType = "183";
    String wifiConnectState = "1030";
    /** Inferred: no code in the tree names these; they take the next free codes. */
    String antiflicker = "1033";
    String microphone = "1035";
    String speaker = "1036";
    String playbackSpeed = "1037";
    String sdRecordDeleteProgress = "1038";

}
