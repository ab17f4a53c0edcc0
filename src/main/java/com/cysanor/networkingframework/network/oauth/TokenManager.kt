/*
 * Fetches OAuth access tokens with the client-credentials grant and caches each token and its
 * expiry in preferences. init must run first, because ctx is lateinit and requestToken and
 * clearToken both read it. requestToken reuses the cached token while its expiry lies ahead;
 * otherwise it asks the token endpoint through AppAuth and stores the reply. clearToken deletes
 * both keys, so the next call makes a new request.
 */
package com.cysanor.networkingframework.network.oauth

import android.app.Application
import android.net.Uri

import androidx.core.content.edit

import com.cysanor.networkingframework.ImpalaWeb
import com.cysanor.networkingframework.utils.PrefMan

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

object TokenManager {
  lateinit var ctx: Application
  var clientId          = ""
  var secret            = ""
  var scopes            = ""

  fun init(ctx: Application, clientId: String, secret: String, scope: String = "") {
    this.clientId = clientId
    this.secret = secret
    this.ctx = ctx
    if (scope.isNotEmpty()) setScope(scope)
  }

  /**
   * Any thrown exception, including the AuthorizationException passed on from the callback,
   * becomes null through getOrNull.
   */
  suspend fun requestToken(): String? = kotlin.runCatching {
    // check for existing valid token - if not then fall through and try to get one
    val existingAt = com.cysanor.networkingframework.utils.PrefMan(ctx).getString("IS_OAUTH_AT", null)
    val existingAtExpire = com.cysanor.networkingframework.utils.PrefMan(ctx).getLong("IS_OAUTH_AT_EXPIRE", 0L)
    // Expiry is in epoch milliseconds, and with no stored expiry the default of 0 fails this
    // check, so a new request is made.
    if (existingAt != "" &&
      System.currentTimeMillis() < existingAtExpire) {
      return@runCatching existingAt
    }

    val serviceConfiguration = AuthorizationServiceConfiguration(
      Uri.parse("https://accounts${ImpalaWeb.GATEWAY_ENV.env}.sample.example/realms/samplerealm/protocol/openid-connect/auth"),
      Uri.parse("https://accounts${ImpalaWeb.GATEWAY_ENV.env}.sample.example/realms/samplerealm/protocol/openid-connect/token")
    )
    val authService = AuthorizationService(ctx)
    val clientSecretBasic = ClientSecretBasic(secret)
    val tokenRequest = TokenRequest.Builder(serviceConfiguration, clientId)
      .setGrantType("client_credentials")
      .setScope(scopes)
      .build()

    // Bridges the callback-based AppAuth call into this suspend function, resuming once with
    // either the token or the exception.
    return@runCatching try { suspendCancellableCoroutine<String?> { cont ->
      authService.performTokenRequest(tokenRequest, clientSecretBasic, object: AuthorizationService.TokenResponseCallback{
        override fun onTokenRequestCompleted(response: TokenResponse?, exception: AuthorizationException?) {
          if (exception != null){
            return cont.resumeWithException(exception)
          }

          val accessToken = response?.accessToken
          val tokenExpiry = response?.accessTokenExpirationTime
          com.cysanor.networkingframework.utils.PrefMan(ctx).edit {
            // Each value is written only when present, so a reply without an expiry keeps the old
            // expiry.
            if (accessToken != null) putString("IS_OAUTH_AT", accessToken)
            if (tokenExpiry != null) putLong("IS_OAUTH_AT_EXPIRE", tokenExpiry)
          }
          return cont.resume(accessToken, null)
        }
      })
    } } finally {
      // Releases the service once the request ends, whether it succeeded, failed or was cancelled.
      authService.dispose()
    }
  }.getOrNull()

  fun setScope(scope: String)       { this.scopes = scope }

  fun clearToken(): Boolean {
    // commit writes synchronously and returns whether the write succeeded.
    return com.cysanor.networkingframework.utils.PrefMan(ctx).edit()
      .remove("IS_OAUTH_AT")
      .remove("IS_OAUTH_AT_EXPIRE")
      .commit()
  }

}
