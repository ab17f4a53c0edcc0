/*
 * Turns JSON text or streams into the vendor-list and CMP-list interfaces through one Jackson
 * ObjectMapper that is built once in the constructor. The constructor registers an abstract-type
 * resolver covering each interface the parsed structures contain, adds java.time support for the
 * Instant fields, and turns off failure on unknown JSON properties. Each public method is a thin
 * call to readValue with the target interface, and any IOException from reading or parsing goes
 * straight to the caller. The String and InputStream overloads differ only in the input source.
 */
package com.cysanor.iab.extrasjackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleAbstractTypeResolver;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.cysanor.iab.extras.cmp.Cmp;
import com.cysanor.iab.extras.cmp.CmpList;
import com.cysanor.iab.extras.gvl.Feature;
import com.cysanor.iab.extras.gvl.Gvl;
import com.cysanor.iab.extras.gvl.Overflow;
import com.cysanor.iab.extras.gvl.Purpose;
import com.cysanor.iab.extras.gvl.SpecialFeature;
import com.cysanor.iab.extras.gvl.SpecialPurpose;
import com.cysanor.iab.extras.gvl.Stack;
import com.cysanor.iab.extras.gvl.Vendor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Configures a jackson object mapper and loads the global vendor list and cmp list from json
 */
public class Loader {


    /**
     * Shared by all four read methods and configured only in the constructor, so it is fully set
     * up before any read.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    public Loader() {
        SimpleModule module = new SimpleModule();
        // Resolver that tells Jackson which type to use for each of the ten interface types listed
        // in the block below.
        SimpleAbstractTypeResolver mapper = new SimpleAbstractTypeResolver();
        {
            mapper.addMapping(Gvl.class, Gvl.class);
            mapper.addMapping(Feature.class, Feature.class);
            mapper.addMapping(Overflow.class, Overflow.class);
            mapper.addMapping(Purpose.class, Purpose.class);
            mapper.addMapping(SpecialFeature.class, SpecialFeature.class);
            mapper.addMapping(SpecialPurpose.class, SpecialPurpose.class);
            mapper.addMapping(Stack.class, Stack.class);
            mapper.addMapping(Vendor.class, Vendor.class);
            mapper.addMapping(Cmp.class, Cmp.class);
            mapper.addMapping(CmpList.class, CmpList.class);
        }
        // The resolver only takes effect once its module is registered on the mapper, which
        // happens on the next line.
        module.setAbstractTypes(mapper);
        objectMapper.registerModule(module);
        // Adds support for java.time types such as the Instant fields; the core mapper does not
        // handle them on its own.
        objectMapper.registerModule(new JavaTimeModule());
        // JSON fields that the interfaces do not declare are skipped instead of raising an error,
        // so extra keys in a list file do not break loading.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Reads the whole stream as one Gvl document; any IOException from the stream or from the JSON
     * parse is passed to the caller.
     */
    public Gvl globalVendorList(InputStream json) throws IOException {
        Gvl value = objectMapper.readValue(json, Gvl.class);
        return value;
    }

    public Gvl globalVendorList(String json) throws IOException {
        Gvl value = objectMapper.readValue(json, Gvl.class);
        return value;
    }

    /**
     * Same flow as globalVendorList but targets CmpList, so it uses the same resolver and
     * unknown-property setting.
     */
    public CmpList cmpList(InputStream json) throws IOException {
        CmpList value = objectMapper.readValue(json, CmpList.class);
        return value;
    }

    public CmpList cmpList(String json) throws IOException {
        CmpList value = objectMapper.readValue(json, CmpList.class);
        return value;
    }
}
