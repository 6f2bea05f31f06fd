package com.obmebex.android.banner;

public class BannerImage {


}
