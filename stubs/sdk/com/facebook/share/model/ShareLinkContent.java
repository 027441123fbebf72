// Stand-in for Facebook share link content: the builder takes the fields; the stand-in dialog
// never reads them.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

    private ShareLinkContent() {
    }

    public static class Builder {

        /**
         * Each setter drops its value, so the built content holds no fields, whereas the real
         * builder keeps them.
         */
        public Builder setContentTitle(String contentTitle) {
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
