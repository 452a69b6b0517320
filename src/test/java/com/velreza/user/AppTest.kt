/*
 * Runs the app under Robolectric against a Python stub server that is started anew for each test.
 * The port the stub prints first goes into prefs.baseUrl. Each test either logs in directly
 * through ApiClient before launching MainActivity or starts logged out. It then drives the UI by
 * its visible texts and waits for text that depends on the server to appear.
 */
package com.velreza.user

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velreza.core.net.ApiClient
import com.velreza.core.net.AppPrefs
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts MainActivity as the program does, against the stub server on a free port. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var stub: Process
    private lateinit var prefs: AppPrefs

    @Before fun startStub() {
        stub = ProcessBuilder("python3", "stubs/server.py", "0").start()
        prefs = AppPrefs(ApplicationProvider.getApplicationContext())
        // readLine blocks until the stub prints its first line, which must be the port.
        prefs.baseUrl = "http://localhost:" + stub.inputStream.bufferedReader().readLine()
    }

    @After fun stopStub() = stub.destroy()

    private fun start(loggedIn: Boolean) {
        // The token is stored before launch, so the activity starts with a session.
        if (loggedIn) ApiClient(prefs).login("demo", "demo1234")
        ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Polls for up to 5000 ms, because text that depends on the server appears only after a
     * background call finishes.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun login(account: String, password: String) {
        rule.onNodeWithText("帳號").performTextInput(account)
        rule.onNodeWithText("密碼").performTextInput(password)
        rule.onNodeWithText("登入").performClick()
    }

    private fun askToRedeem(name: String) {
        waitFor(name)
        rule.onNodeWithText(name).performClick()
    }

    @Test fun startsAtStoreWithSessionAndListsItems() {
        start(loggedIn = true)
        waitFor("環保購物袋")
        rule.onNodeWithText("庫存 20").assertExists()
        rule.onNodeWithText("800 點").assertExists()
    }

    @Test fun logsInWithGoodPassword() {
        start(loggedIn = false)
        login("demo", "demo1234")
        waitFor("保溫隨行杯")
    }

    @Test fun loginRefusalsStayOnLogin() {
        start(loggedIn = false)
        login("demo", "")
        rule.onNodeWithText("請輸入帳號與密碼").assertExists()
        // The password field is still empty after the blank check, so this types only wrong.
        rule.onNodeWithText("密碼").performTextInput("wrong")
        rule.onNodeWithText("登入").performClick()
        waitFor("帳號或密碼錯誤")
        // A refused login must leave no token stored.
        assertNull(prefs.token)
    }

    @Test fun logOutForgetsSession() {
        start(loggedIn = true)
        rule.onNodeWithText("登出").performClick()
        rule.onNodeWithText("登入").assertExists()
        assertNull(prefs.userId)
    }

    @Test fun cancelRedeemsNothing() {
        start(loggedIn = true)
        askToRedeem("環保購物袋")
        rule.onNodeWithText("以 100 點兌換「環保購物袋」？").assertExists()
        rule.onNodeWithText("取消").performClick()
        // The cancel button is gone, so the dialog has closed.
        rule.onNodeWithText("取消").assertDoesNotExist()
        // A direct call confirms the stock is still 20, as the first test shows.
        assertEquals(20, ApiClient(prefs).storeItems()[0].stock)
    }

    @Test fun confirmShowsReceiptAndDoneReloads() {
        start(loggedIn = true)
        askToRedeem("環保購物袋")
        rule.onNodeWithText("確認").performClick()
        waitFor("兌換成功")
        rule.onNodeWithContentDescription("兌換 QR 碼").assertExists()
        rule.onNodeWithText("100 點").assertExists()
        rule.onNodeWithText("400 點").assertExists()
        // The result view scrolls, so the button is scrolled into view before the click.
        rule.onNodeWithText("完成").performScrollTo().performClick()
        // One redemption and the reload take the stock from 20 to 19.
        waitFor("庫存 19")
    }

    @Test fun tooFewPointsShowsServerMessage() {
        start(loggedIn = true)
        askToRedeem("保溫隨行杯")
        rule.onNodeWithText("確認").performClick()
        waitFor("點數不足")
        rule.onNodeWithText("兌換成功").assertDoesNotExist()
    }
}
