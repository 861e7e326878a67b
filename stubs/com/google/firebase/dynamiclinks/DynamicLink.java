// Stand-in for Firebase Dynamic Links' DynamicLink (a = getUri; Builder h = setDomainUriPrefix, j = setAndroidParameters, a = buildDynamicLink; d = AndroidParameters, d.a its Builder with j = the link, a = build): the long link made from what was set.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri a() {
        return uri;
    }

    public static class Builder {
        private String domainUriPrefix;
        private d androidParameters;

        Builder() {
        }

        public Builder h(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder j(d androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public DynamicLink a() {
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon();
            if (androidParameters != null && androidParameters.link != null) {
                builder.appendQueryParameter("link", androidParameters.link);
            }
            return new DynamicLink(builder.build());
        }
    }

    public static class d {
        final String link;

        d(String link) {
            this.link = link;
        }

        public static class a {
            private String link;

            public a j(String link) {
                this.link = link;
                return this;
            }

            public d a() {
                return new d(link);
            }
        }
    }
}
