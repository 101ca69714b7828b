/*
 * Mutable holder for a response that carries an id and a list of per-entry results, each giving a
 * siid, a piid, a code and an int value. The members only store and return values: the list stays
 * null until it is set and is returned by reference.
 */
package android.dreame.module.bean;

import java.util.List;

public class IoTSmartActionResult {

    private int id;
    private List<ResultDTO> result;

    public int getId() {
        return id;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        private int siid;
        private int piid;
        private int code;
        /**
         * This value is an int here, unlike the string value in IoTActionResult's output entries.
         */
        private int value;

        public int getSiid() {
            return siid;
        }

        public int getPiid() {
            return piid;
        }

        public int getCode() {
            return code;
        }

        public int getValue() {
            return value;
        }

        public void setSiid(int siid) {
            this.siid = siid;
        }

        public void setPiid(int piid) {
            this.piid = piid;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
