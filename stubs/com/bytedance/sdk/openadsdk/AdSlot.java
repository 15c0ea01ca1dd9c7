/*
 * Holds only the code id and the two accepted sizes, far fewer settings than the SDK's AdSlot
 * builder offers.
 */
package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's ad request (see TTAdSdk). */
public class AdSlot {
    public String codeId;
    public float expressWidth, expressHeight;
    public int imageWidth, imageHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
