package com.obmebex.android.visamodule.visaobject;

public class LstVisaCountry {


}
