// Stand-in for the Facebook SDK 3.x Response: what a completed Request hands its callback.
package com.facebook;

public class Response {
}
