/*
 * Holds one parsed location step: its selector, its name with type and function, and an optional
 * predicate of key, operator and value, plus the part's own copy of the operator's equals flag.
 * Parts start with empty strings and Unknown values and are filled in through setters.
 */
package com.cysanor.networkingframework.xpath;

public class XPathPart {

    public enum Type {
        None(0x00),
        Element(0x01),
        Attribute(0x03),
        Function(0x03),
        Index(0x02),
        IndexFunction(0x02),
        Unknown(0x00);

        /**
         * Attribute and Function share 0x03, and Index and IndexFunction share 0x02, so the flags
         * alone cannot tell either pair apart.
         */
        byte flags;

        Type(int i) {
            flags = (byte) i;
        }
    }

    public enum Function {
        None("none()"),
        Position("position()"),
        Last("last()"),
        Text("text()"),
        Unknown("N/A");
        /**
         * The exact text that XPathFactory.matchCommand compares a step name or predicate key
         * against.
         */
        String token;

        Function(String s) {
            token = s;
        }
    }

    /**
     * The equals flag lives on the enum constant, shared by every part using that operator. Each
     * part keeps its own value and puts it back when its operator is read (getOperator).
     */
    public enum Operator {
        GreaterThan, LessThan, Equals, Unknown;
        boolean equals;

        /**
         * Works on ordinal(), so reordering the constants changes which test each one runs.
         * GreaterThan tests op1 >= op2 when equals is set and op1 > op2 when it is not, so (3, 3)
         * gives true and false respectively. LessThan mirrors this, and Unknown always returns
         * false. The result uses whatever flag the constant holds at call time.
         */
        public boolean matchResult(int op1, int op2) {
            switch (ordinal()) {
                case 0: {
                    if (equals ? op1 >= op2 : op1 > op2)
                        return true;
                    return false;
                }
                case 1: {
                    if (equals ? op1 <= op2 : op1 < op2)
                        return true;
                    return false;
                }
                case 2: {
                    return op1 == op2;
                }
                default: {
                    return false;
                }
            }
        }

        public void setEquals(boolean equals) {
            this.equals = equals;
        }

    }

    public enum SelectorType {
        Indirect,
        Direct,
        Unknown;
    }

    private Function elementFunction;
    private Function indexFunction;
    private String mainPart;
    private String subPartKey;
    private String subPartValue;
    private Type mainType;
    private Type subType;
    private Operator operator;
    /**
     * The part's own copy of the operator's equals flag. setOperator takes it, and getOperator
     * writes it back to the shared constant.
     */
    private boolean operatorEquals;

    private SelectorType selectorType;
    private int numResults = 0;

    @Override
    public boolean equals(Object obj) {
        // Compares only the name, predicate key, predicate value and selector. Operator, types and
        // functions are ignored, so "a[x>1]" and "a[x<1]" under the same selector are equal.
        XPathPart other = (XPathPart) obj;
        return  mainPart.equals(other.getMainPart()) &&
                subPartKey.equals(other.getSubPartKey()) &&
                subPartValue.equals(other.getSubPartValue()) &&
                selectorType.equals(other.getSelectorType());
    }

    public Function getElementFunction() {
        return elementFunction;
    }

    public Function getIndexFunction() {
        return indexFunction;
    }

    public String getMainPart() {
        return mainPart;
    }

    public Type getMainType() {
        return mainType;
    }

    public int getNumResults() {
        return numResults;
    }

    public Operator getOperator() {
        operator.setEquals(operatorEquals);
        return operator;
    }

    public SelectorType getSelectorType() {
        return selectorType;
    }

    public String getSubPartKey() {
        return subPartKey;
    }

    public String getSubPartValue() {
        return subPartValue;
    }

    public Type getSubType() {
        return subType;
    }


    public void setElementFunction(Function elementFunction) {
        this.elementFunction = elementFunction;
    }

    public void setIndexFunction(Function indexFunction) {
        this.indexFunction = indexFunction;
    }

    public void setMainPart(String mainPart) {
        this.mainPart = mainPart;
    }

    public void setMainType(Type mainType) {
        this.mainType = mainType;
    }

    public void setNumResults(int numResults) {
        this.numResults = numResults;
    }

    /**
     * Reads the constant's flag at this moment, so operatorType or setEquals must run before this
     * call for the part to keep the intended value.
     */
    public void setOperator(Operator operator) {
        this.operator = operator;
        this.operatorEquals = operator.equals;
    }

    public void setSelectorType(SelectorType selectorType) {
        this.selectorType = selectorType;
    }

    public void setSubPartKey(String subPartKey) {
        this.subPartKey = subPartKey;
    }

    public void setSubPartValue(String subPartValue) {
        this.subPartValue = subPartValue;
    }

    public void setSubType(Type subType) {
        this.subType = subType;
    }

    /**
     * Selector, types, operator and functions start as Unknown, so a new part has no null fields.
     */
    public XPathPart(String mainPart, String subPartKey, String subPartValue) {
        this.mainPart = mainPart;
        this.subPartKey = subPartKey;
        this.subPartValue = subPartValue;
        selectorType = SelectorType.Unknown;
        mainType = subType = Type.Unknown;
        operator = Operator.Unknown;
        elementFunction = indexFunction = Function.Unknown;

    }

    /**
     * Empty strings let finalizeQueryPart call isEmpty on the key and value of a step that has no
     * predicate.
     */
    public XPathPart() {
        this("", "", "");
    }

}
