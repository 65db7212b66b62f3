package com.example.cem.temyunhttp.obj;

/**
 * Answer to a feedback question. The app reads nothing from it.
 */
public class UserQuestionObj {
}
