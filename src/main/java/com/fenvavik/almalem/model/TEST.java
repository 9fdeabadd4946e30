package com.fenvavik.almalem.model;

/**
 * The JSON body type of API.coachRegister; no caller fills it.
 */
public class TEST {
}
