package android.dreame.module.dto;

import java.util.List;

/** An action command: run action aiid of service siid on a device, with its input values. */
public class IoTActionReq extends IoTPropertyBaseReq<IoTActionReq.ParamsDTO> {

    /**
     * The params of an "action" command. The field names are the JSON keys when the request is
     * written out by field, so renaming a field changes what is sent.
     */
    public static class ParamsDTO {
        private String did;
        private int siid;
        private int aiid;
        private List<InDTO> in;

        public void setDid(String did) {
            this.did = did;
        }

        public void setSiid(int siid) {
            this.siid = siid;
        }

        public void setAiid(int aiid) {
            this.aiid = aiid;
        }

        public void setIn(List<InDTO> in) {
            this.in = in;
        }

        /** One input value (property piid) of the action. */
        public static class InDTO {
            private int piid;
            /**
             * Every input value is carried as a string, whatever the property's own type.
             */
            private String value;

            public void setPiid(int piid) {
                this.piid = piid;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
