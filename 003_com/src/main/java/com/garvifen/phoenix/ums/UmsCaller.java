/*
 * Sends calls by method name to the statistics ContentProvider at a fixed authority. Builder
 * collects the method and argument, and execute() runs the call, turning any failure into a null
 * result.
 */
package com.garvifen.phoenix.ums;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class UmsCaller {
    /**
     * 通过统计服务的 ContentProvider 调用指定方法
     */
    public static Bundle call(Context context, String method, String argument, Bundle bundle) {
        // Fixed authority; if no provider is installed under it, the call fails and execute()
        // catches the failure.
        Uri uri = Uri.parse("content://com.garvifen.ums.provider");
        return context.getContentResolver().call(uri, method, argument, bundle);
    }

    public static final class Builder {
        private String argument;
        private String method;
        /**
         * No setter fills this bundle, so every call sends an empty, non-null Bundle.
         */
        private Bundle bundle = new Bundle();
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Any Throwable, including a missing provider or an unset method, is swallowed, and the
         * result is null. Callers cannot tell a failure from a provider that returned null.
         */
        public Bundle execute() {
            Bundle result = null;
            try {
                result = call(context, method, argument, bundle);
            } catch (Throwable e) {

            }
            return result;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setArgument(String argument) {
            this.argument = argument;
            return this;
        }
    }
}
