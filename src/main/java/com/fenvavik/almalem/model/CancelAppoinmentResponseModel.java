/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.fenvavik.almalem.model;

public class CancelAppoinmentResponseModel {
}
