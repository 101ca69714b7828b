package android.dreame.module.dto;

import java.util.List;

/** A get_properties command: which properties (service siid, property piid) of which device. */
public class IoTPropertyReq extends IoTPropertyBaseReq<List<IoTPropertyReq.PropertyDTO>> {

    /**
     * One property to read. Params is a list of these, so one command can read several properties,
     * even of several devices.
     */
    public static class PropertyDTO {
        private String did;
        private int siid;
        private int piid;

        public void setDid(String did) {
            this.did = did;
        }

        public void setSiid(int siid) {
            this.siid = siid;
        }

        public void setPiid(int piid) {
            this.piid = piid;
        }
    }
}
