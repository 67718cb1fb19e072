// Stand-in for Google's User Messaging Platform: the parameters of a consent update (none are set).
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * The real Builder has setters.
     */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
