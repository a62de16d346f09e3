// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize is not served; sign-in/share
// services are not rebuilt): the platform the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
