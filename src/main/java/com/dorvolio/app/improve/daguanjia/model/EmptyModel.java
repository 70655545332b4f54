/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.dorvolio.app.improve.daguanjia.model;

public class EmptyModel {
}
