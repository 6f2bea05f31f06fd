package com.obmebex.android.tourmodule.setters;

public class CityTourImage {


}
