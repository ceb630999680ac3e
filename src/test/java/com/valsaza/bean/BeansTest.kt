/*
 * Reads server JSON, whose keys carry a Biu prefix, into the bean classes with Gson. The test
 * checks field mapping, nested objects, a default value and what missing keys leave behind.
 */
package com.valsaza.bean

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BeansTest {
    private val gson = Gson()

    @Test
    fun readsTheServerKeys() {
        val login = gson.fromJson(
            """{"Biutoken":"t1","Biulogin_type":2,"Biunew_user":1,"BiuLogoutAt":5,"Biuid":9}""",
            BMLoginResponse::class.java
        )
        // Numbers fill both Int and Long fields; for example, BiuLogoutAt 5 becomes 5L.
        assertEquals(listOf("t1", 2, 1, 5L, 9L), listOf(login.token, login.login_type, login.new_user, login.logoutAt, login.id))

        val user = gson.fromJson(
            """{"Biunickname":"Ann","Biuid":7,"Biucountry":3,"BiuVideoIdFinal":{"Biucode_id":"unit","Biuplatform":2}}""",
            BMUserInfoBean::class.java
        )
        assertEquals(listOf("Ann", 7L, 3), listOf(user.nickname, user.homeId, user.country))
        assertEquals(VideoId("unit", 2), user.videoIdFinal)
        // monetaryUnit is absent from the JSON, yet it reads as $.
        assertEquals("$", user.monetaryUnit)

        val help = gson.fromJson(
            """{"Biuid":1,"Biuname":"h","Biulist":[{"Biutitle":"a","Biucontent":"b","Biuisshow":true}]}""",
            HelpBean::class.java
        )
        assertEquals(HelpBean.listContent(content = "b", title = "a", isshow = true), help.list!!.single())
        assertEquals("p", gson.fromJson("""{"Biucontent":"p"}""", BMPrivacyBean::class.java).content)
    }

    @Test
    fun missingKeysFollowTheConstructors() {
        // With no keys, the token is null while id is 0. A HelpBean without Biulist keeps a null
        // list.
        val login = gson.fromJson("{}", BMLoginResponse::class.java)
        assertNull(login.token)
        assertEquals(0L, login.id)
        assertNull(gson.fromJson("""{"Biuid":1}""", HelpBean::class.java).list)
    }
}
