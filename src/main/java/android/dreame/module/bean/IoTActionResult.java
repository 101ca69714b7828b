/*
 * Mutable data holder for the outcome of an action request: a top-level id and code, plus one
 * nested result with its own did, siid, aiid, code and a list of output entries, each pairing a
 * piid with a string value. Every member is a plain getter or setter with no validation, so unset
 * ints read as 0 and unset references as null.
 */
package android.dreame.module.bean;

import java.util.List;

public class IoTActionResult {

    private int id;
    private ResultDTO result;
    /**
     * This code is separate from the code inside ResultDTO, and nothing here keeps the two in
     * step.
     */
    private int code;

    public int getId() {
        return id;
    }

    public ResultDTO getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class ResultDTO {

        private String did;
        private int siid;
        private int aiid;
        private int code;
        /**
         * The getter and setter hand over this same list reference, and it stays null until setOut
         * is called, so callers must check it before iterating.
         */
        private List<OutDTO> out;

        public String getDid() {
            return did;
        }

        public int getSiid() {
            return siid;
        }

        public int getAiid() {
            return aiid;
        }

        public int getCode() {
            return code;
        }

        public List<OutDTO> getOut() {
            return out;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setSiid(int siid) {
            this.siid = siid;
        }

        public void setAiid(int aiid) {
            this.aiid = aiid;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setOut(List<OutDTO> out) {
            this.out = out;
        }

        public static class OutDTO {
            private int piid;
            /**
             * This value is held as a string, unlike the int value in IoTSmartActionResult's
             * entries.
             */
            private String value;

            public int getPiid() {
                return piid;
            }

            public String getValue() {
                return value;
            }

            public void setPiid(int piid) {
                this.piid = piid;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
