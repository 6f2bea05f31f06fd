package com.obmebex.android.blogs;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityBlog extends AppCompatActivity {


}
