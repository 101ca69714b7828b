package android.dreame.module.bean;

import java.io.Serializable;

/** How to put a product into pairing mode: a picture, a title and a short text. */
public class ConnectInstructionBean implements Serializable {

    /**
     * Null when the reply carries no instruction.
     */
    private Instruction instruction;

    public Instruction getInstruction() {
        return instruction;
    }

    public static class Instruction implements Serializable {
        /**
         * Uses the same image type as the product list reply.
         */
        private ProductListContent.ImageDTO image;
        private String title;
        private String intro;

        public ProductListContent.ImageDTO getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }
    }
}
