package android.dreame.module.dto;

/** A device command: its id, method ("get_properties", "action", ...) and parameters. */
public class IoTPropertyBaseReq<T> {

    private int id;
    /**
     * The method tells how params is read, so it has to fit the params type of the subclass.
     */
    private String method;
    private T params;

    public void setId(int id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
