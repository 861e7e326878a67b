// Stand-in for Firebase Dynamic Links' DynamicLink (AndroidParameters.Builder keeps its shrunk j, which sets the link): the long link made from what was set.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon();
            // Only the link is added, percent-encoded; the real builder also writes apn and the
            // other Android parameters.
            if (androidParameters != null && androidParameters.link != null) {
                builder.appendQueryParameter("link", androidParameters.link);
            }
            return new DynamicLink(builder.build());
        }
    }

    public static class AndroidParameters {
        final String link;

        AndroidParameters(String link) {
            this.link = link;
        }

        public static class Builder {
            private String link;

            public Builder j(String link) {
                this.link = link;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(link);
            }
        }
    }
}
