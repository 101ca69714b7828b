package android.dreame.module.bean;

import java.io.Serializable;
import java.util.List;

/** One page of the user's feedback history. */
public class FeedbackHistoryBean implements Serializable {

    /**
     * One page of the history only. Null when the reply has no "records".
     */
    private List<FeedbackResultBean> records;

    public List<FeedbackResultBean> getRecords() {
        return records;
    }
}
