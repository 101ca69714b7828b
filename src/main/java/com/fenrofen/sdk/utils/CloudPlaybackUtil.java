package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.VideoInfo;
import com.fenrofen.sdk.bean.TimeInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VideoTimeRecordsWithEvents;
import com.fenrofen.sdk.json.BaseJSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud playback helpers: decodes the day/minute bit maps of the cloud recordings into time
 * spans, keeps the last decoded day and the fetched video lists, and writes m3u8 play lists.
 */
public class CloudPlaybackUtil {
    /**
     * This state is shared and unsynchronized. Each decode refills these lists in place, so lists
     * handed out earlier change too.
     */
    private static final ArrayList<VideoTimeRecord> videoTimeRecord = new ArrayList<>();
    private static final ArrayList<VideoTimeRecord> shortVideoTimeRecord = new ArrayList<>();
    /**
     * Video lists keyed by device, store flag, day and span index; nothing in this class ever
     * removes them.
     */
    private static final Map<String, List<VideoTimeRecord>> videos = new HashMap<>();

    /** The Base64 text as a string of bit flags, '1' or '0', highest bit of each byte first. */
    public static String getFromBASE64(String base64) {
        // Null or empty input gives no bits; malformed Base64 throws from BaseUtils.decode.
        if (base64 == null || base64.isEmpty()) return "";
        StringBuilder bits = new StringBuilder();
        for (byte b : BaseUtils.decode(base64)) {
            // For example, byte 0xA0 gives "10100000".
            for (int i = 7; i >= 0; i--) bits.append((b >> i) & 1);
        }
        return bits.toString();
    }

    /** The time spans of the last decoded recording day. */
    public static List<VideoTimeRecord> getVideoTimeRecord() {
        return videoTimeRecord;
    }

    /** The time spans of the last decoded short-video day. */
    public static List<VideoTimeRecord> getShortVideoTimeRecord() {
        return shortVideoTimeRecord;
    }

    /** Local midnight of the day, in seconds. */
    public static long getTimeOfDay(int year, int month, int day) {
        // clear() zeroes the time fields, so the result is local midnight. The month given here is
        // 1-based, while Calendar counts from 0.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 1000;
    }

    private static String key(String deviceId, boolean aws, int year, int month, int day, int index) {
        return deviceId + "|" + aws + "|" + year + "|" + month + "|" + day + "|" + index;
    }

    public static List<VideoTimeRecord> getVideos(String deviceId, boolean aws, int year, int month, int day, int index) {
        List<VideoTimeRecord> list = videos.get(key(deviceId, aws, year, month, day, index));
        // A missing entry gives a new empty list that is not stored; a stored list is returned
        // itself, not a copy.
        return list == null ? new ArrayList<>() : list;
    }

    public static void setVideos(String deviceId, boolean aws, int year, int month, int day, int index, List<VideoTimeRecord> list) {
        // A null list is kept as empty, so getVideos returns an empty list for that key.
        videos.put(key(deviceId, aws, year, month, day, index), list == null ? new ArrayList<>() : list);
    }

    /** Whether the list equals the one already kept for that device, day and span. */
    public static boolean isLocalData(String deviceId, boolean aws, int year, int month, int day, int index, List<VideoTimeRecord> list) {
        List<VideoTimeRecord> local = videos.get(key(deviceId, aws, year, month, day, index));
        // The lists are compared by their Gson text, so the same records in another order count as
        // different.
        return local != null && GsonUtil.toJson(local).equals(GsonUtil.toJson(list));
    }

    private static TimeInfo timeOf(String text) {
        TimeInfo info = new TimeInfo();
        if (text == null) return info;
        // Splits on '/', space, ':' or '-', so slashed and dashed date-time texts both parse;
        // missing or non-numeric parts stay 0.
        String[] parts = text.split("[/ :\\-]");
        int[] values = new int[6];
        for (int i = 0; i < parts.length && i < 6; i++) {
            try {
                values[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException ignored) {
                values[i] = 0;
            }
        }
        info.year = values[0];
        info.month = values[1];
        info.day = values[2];
        info.hour = values[3];
        info.minute = values[4];
        info.second = values[5];
        return info;
    }

    /** The first recording time of the reply ("firstTime", yyyy/MM/dd/HH/mm/ss). */
    public static TimeInfo getFirstTime(BaseJSONObject json) {
        return timeOf(json == null ? null : json.optString("firstTime"));
    }

    /** The day of the reply ("day", yyyy/MM/dd). */
    public static TimeInfo getCurrentDay(BaseJSONObject json) {
        return timeOf(json == null ? null : json.optString("day"));
    }

    /**
     * The recorded spans of a day from its minute bit map: bit n stands for minute n of the day,
     * counted from the first recording time when that lies on the same day, else from midnight.
     */
    public static ArrayList<VideoTimeRecord> getVideoMin(byte[] bitmap, TimeInfo first, TimeInfo currentDay) {
        int offset = 0;
        if (first != null && currentDay != null && first.year == currentDay.year && first.month == currentDay.month
                && first.day == currentDay.day) {
            // For example, a first recording at 08:30 gives offset 510, so bit 0 stands for 08:30.
            offset = first.hour * 60 + first.minute;
        }
        ArrayList<VideoTimeRecord> records = new ArrayList<>();
        int start = -1;
        int total = bitmap == null ? 0 : bitmap.length * 8;
        // Running one past the last bit closes a span still open at the end.
        for (int bit = 0; bit <= total; bit++) {
            // Minutes at or past 1440 (offset + bit) count as off, so a span is cut at midnight.
            boolean on = bit < total && ((bitmap[bit / 8] >> (7 - bit % 8)) & 1) == 1 && offset + bit < 24 * 60;
            if (on && start < 0) start = bit;
            if (!on && start >= 0) {
                VideoTimeRecord record = new VideoTimeRecord();
                int from = offset + start;
                // A span ends at the minute before the first off bit. For example, bits 3 to 5 on
                // with offset 0 give 00:03:00 to 00:05:59.
                int to = offset + bit - 1;
                record.StartHour = from / 60;
                record.StartMinute = from % 60;
                record.StartSecond = 0;
                record.EndHour = to / 60;
                record.EndMinute = to % 60;
                record.EndSecond = 59;
                record.bHasVideo = 1;
                records.add(record);
                start = -1;
            }
        }
        videoTimeRecord.clear();
        videoTimeRecord.addAll(records);
        return records;
    }

    /** The short-video spans and alarm events of a day from their JSON text. */
    public static VideoTimeRecordsWithEvents getShortVideoMin(String json) {
        // Null input, or JSON that Gson reads as null, gives an empty result; malformed text
        // throws JsonSyntaxException.
        VideoTimeRecordsWithEvents result = json == null ? null : GsonUtil.fromJson(json, VideoTimeRecordsWithEvents.class);
        if (result == null) result = new VideoTimeRecordsWithEvents();
        shortVideoTimeRecord.clear();
        shortVideoTimeRecord.addAll(result.videoTimeRecordList);
        return result;
    }

    /** An m3u8 play list of the videos in order. */
    public static String generateM3U8Content(List<VideoInfo> list) {
        // The target duration is the longest entry, at least 1. For example, durations 10 and 12
        // give 12; an empty list gives a header-only play list.
        int max = 1;
        for (VideoInfo info : list) max = Math.max(max, info.getDuration());
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:").append(max).append('\n');
        sb.append("#EXT-X-MEDIA-SEQUENCE:0\n");
        for (VideoInfo info : list) sb.append("#EXTINF:").append(info.getDuration()).append(",\n").append(info.getUrl()).append('\n');
        sb.append("#EXT-X-ENDLIST\n");
        return sb.toString();
    }
}
