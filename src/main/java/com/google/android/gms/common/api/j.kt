/*
 * Maps the minified com.google.android.gms.common.api.j to Play services: ApiException.
 */
package com.google.android.gms.common.api

typealias j = ApiException
