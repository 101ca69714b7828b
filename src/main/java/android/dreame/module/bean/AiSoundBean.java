package android.dreame.module.bean;

import java.io.Serializable;

/** One voice pack of a device's AI sounds list (the list is passed on as it comes). */
public class AiSoundBean implements Serializable {
}
