/*
 * Declares an empty class that has no fields, methods or constructors of its own.
 */
package com.norbenex.mobile.recruitment.migration;

public class RealmMigration1 {}
