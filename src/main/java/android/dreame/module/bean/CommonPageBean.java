package android.dreame.module.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a paged list: {"content": [...]}. */
public class CommonPageBean<T> implements Serializable {

    /**
     * Gson leaves this null when the reply has no "content" key.
     */
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
