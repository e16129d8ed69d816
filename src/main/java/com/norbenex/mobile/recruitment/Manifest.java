package com.norbenex.mobile.recruitment;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Built from the application id, so the permission name differs for each flavor.
     */
    public static final String C2D_MESSAGE="com.norbenex.mobile.recruitment.luke.permission.C2D_MESSAGE";
  }
}
