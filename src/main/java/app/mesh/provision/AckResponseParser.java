/*
 * Turns an acknowledgement reply into a result pair by stripping a three-byte header, reading the
 * remaining bytes as TLV records, and reporting success only when a type 1 record carries the
 * value 1. The owning provisioner is used only for its log tag.
 */
package app.mesh.provision;

import android.util.Pair;

import com.alibaba.ailabs.iot.aisbase.spec.TLV;

import app.mesh.protocol.ResponseParser;
import app.mesh.log.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AckResponseParser implements ResponseParser<byte[]> {
    public final Provisioner provisioner;

    public AckResponseParser(Provisioner provisioner) {
        this.provisioner = provisioner;
    }

    @Override
    public Pair<Integer, Object> parseResponse(byte[] resp) {
        // Code starts at zero, so a reply with records but no type 1 record ends as a failure with
        // code "0".
        byte code = 0x00;
        List<TLV> tlvs = null;
        // A null reply, or one of three bytes or fewer, leaves tlvs null and falls through to the
        // -32 result.
        if(resp != null && resp.length > 3) {
            // skip the 3-byte header before the TLV payload
            byte[] decryptData = new byte[resp.length - 3];
            System.arraycopy(resp, 3, decryptData, 0, decryptData.length);
            tlvs = TLV.parseMultiFromBytes(decryptData);
        }
        if(tlvs != null && tlvs.size() > 0) {
            String provisionToken = null;
            byte errorCode = 0x00;
            // Later records of the same type overwrite earlier ones, so the last type 1 record
            // decides the outcome.
            for(TLV tlv : tlvs) {
                if(tlv.getType() == 0x01) {
                    code = tlv.getValue()[0];
                }else if(tlv.getType() == 0x02) {
                    try {
                        provisionToken = new String(tlv.getValue(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else if(tlv.getType() == 0x03) {
                    errorCode = tlv.getValue()[0];
                }
            }
            AppLog.info(Provisioner.getTag(provisioner), String.format("D3 ack recevied, code: %02X", code));
            // For example, record type 01 with value 01 gives (0, 1), while value 05 gives (-70,
            // "5"), because String.valueOf renders the byte in signed decimal although the log
            // shows hex.
            if(code == 0x01) {
                return new Pair<Integer, Object>(0, code);
            }else {
                return new Pair<Integer, Object>(-70,
                        String.valueOf(code));
            }
        }else {
            return new Pair<Integer, Object>(-32, "");
        }
    }
}
