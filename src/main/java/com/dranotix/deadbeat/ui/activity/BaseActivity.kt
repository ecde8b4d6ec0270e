/*
 * An abstract AppCompatActivity subclass that adds no members or behaviour of its own.
 */
package com.dranotix.deadbeat.ui.activity

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
