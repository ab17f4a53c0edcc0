package com.cysanor.weatherframework.models.new_
