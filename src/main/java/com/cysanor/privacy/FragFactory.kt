package com.cysanor.privacy

import androidx.fragment.app.FragmentFactory

/**
 * Builds the consent popups by class name through their no-argument constructors.
 */
class FragFactory : FragmentFactory()
