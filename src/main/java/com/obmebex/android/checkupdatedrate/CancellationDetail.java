package com.obmebex.android.checkupdatedrate;

public class CancellationDetail {


}
