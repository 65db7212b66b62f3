package com.example.cem.temyunhttp.obj;

/**
 * Push registration id body. Nothing in the app builds one yet.
 */
public class RegIdBody {
}
