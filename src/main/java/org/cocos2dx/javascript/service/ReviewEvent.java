package org.cocos2dx.javascript.service;

/**
 * Event numbers that GoogleCallback hands to JS.
 */
public class ReviewEvent
{
    public static final int REVIEW_LOAD = 0;
    public static final int REVIEW_DONE = 1;
}
