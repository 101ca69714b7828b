package com.fenrofen.sdk.bean;

import java.util.List;

/** A message sent to customer service; each part's content is sent Base64-encoded. */
public class CustomerPubMsg {
    /**
     * Public and mutable; null until a caller assigns a list of parts.
     */
    public List<Part> params;

    public static class Part {
        public String content;
    }
}
