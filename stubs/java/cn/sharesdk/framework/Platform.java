// Plain stand-in for the ShareSDK share and sign-in SDK (no sign-in or share service here); not the maker's code.
// share() keeps its params and answers onComplete; showUser() answers onError unless a test has set an account.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public Object get(String key) {
            return values.get(key);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String url) {
            values.put("titleUrl", url);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String url) {
            values.put("imageUrl", url);
        }

        public void setImagePath(String path) {
            values.put("imagePath", path);
        }

        public void setShareType(int type) {
            values.put("shareType", type);
        }
    }

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Only a test's own call signs an account in; null signs it out. */
    public void setAccount(PlatformDb account) {
        this.db = account;
    }

    public ShareParams getLastShare() {
        return lastShare;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Always false here, even after setAccount; in ShareSDK it is true once the platform holds a
     * valid authorization.
     */
    public boolean isValid() {
        return false;
    }

    /**
     * Does nothing here, while ShareSDK clears the stored authorization.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public PlatformDb getDb() {
        return db == null ? new PlatformDb() : db;
    }

    public void showUser(String account) {
        if (listener == null) return;
        if (db == null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no sign-in service for " + name));
        } else {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    public void share(ShareParams params) {
        lastShare = params;
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }
}
