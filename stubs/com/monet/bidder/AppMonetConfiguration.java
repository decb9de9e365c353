// Stand-in for the AppMonet bidder for MoPub: it keeps its configuration and bids on nothing.
package com.monet.bidder;

public class AppMonetConfiguration {
    final String applicationId;

    AppMonetConfiguration(String applicationId) {
        this.applicationId = applicationId;
    }

    public static class Builder {
        private String mApplicationId;

        public Builder applicationId(String applicationId) {
            mApplicationId = applicationId;
            return this;
        }

        public Builder disableBannerListener(boolean disable) {
            return this;
        }

        public AppMonetConfiguration build() {
            return new AppMonetConfiguration(mApplicationId);
        }
    }
}
