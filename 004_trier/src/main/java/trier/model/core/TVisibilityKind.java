/*
 * Defines a fixed set of four visibility values, each wrapping its lowercase keyword, and converts
 * between these values, their keywords, their ids and their UML signs. Lookup by string returns
 * the shared constant, while equals and hashCode go by name so a deserialized copy still matches
 * the constant. The two list methods return the values and the keywords in the same order, so an
 * index picks matching entries in both.
 */
package trier.model.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
     * This class represents a set of constraints for visibility of ModelElements.
     * </p> To get an instance of an {@link java.util.List}, use
     * getAllVisibilityKind() and getAllVisibilityKindAsString() .
     *
     */
public class TVisibilityKind implements Serializable {

        /** ロガー */
        private static final Logger logger = Logger
                .getLogger(TVisibilityKind.class);

        /**
         * The only instance state; equality, hashing, toString, getId and getSign all read it.
         */
        private String name;

        
        /**
         * PUBLIC as String Value.
         */
        public static String PUBLIC_AS_STRING = "public";
        
        /**
         * PRIVATE as String Value.
         */
        public static String PRIVATE_AS_STRING = "private";
        
        /**
         * PACKAGE as String Value.
         */
        public static String PACKAGE_AS_STRING = "package";
        
        /**
         * PROTECTED as String Value.
         */
        public static String PROTECTED_AS_STRING = "protected";
        
        /**
         * VisibilityKindの要素:
         * <b>PUBLIC</b>
         */
        public static TVisibilityKind PUBLIC = new TVisibilityKind(
                PUBLIC_AS_STRING);
        
        /**
         * VisibilityKindの要素:
         * <b>PRIVATE</b>
         */
        public static TVisibilityKind PRIVATE = new TVisibilityKind(
                PRIVATE_AS_STRING);
        
        /**
         * VisibilityKindの要素:
         * <b>PACKAGE</b>
         */
        public static TVisibilityKind PACKAGE = new TVisibilityKind(
                PACKAGE_AS_STRING);
        
        /**
         * VisibilityKindの要素:
         * <b>PROTECTED</b>
         */
        public static TVisibilityKind PROTECTED = new TVisibilityKind(
                PROTECTED_AS_STRING);

        /**
         * VisibiityKindの全ての要素をリストとして返す。
         * 
         * @return VisibilityKindの全ての要素のリスト
         */
        public static List getAllVisibilityKind() {
            // Order is PUBLIC, PRIVATE, PROTECTED, PACKAGE, not declaration order; the list is a
            // fixed-size view of a fresh array, so add and remove throw
            // UnsupportedOperationException.
            TVisibilityKind[] kinds = { PUBLIC, PRIVATE, PROTECTED, PACKAGE };
            return Arrays.asList(kinds);
        }

        /**
         * VisibilityKindの全ての文字列要素をリストとして返す。
         * 
         * @return VisibilityKindの全ての文字列要素のリスト
         */
        public static List getAllVisibilityKindAsString() {
            // Same order as getAllVisibilityKind, so index 2 is protected in both lists.
            String[] kinds = { PUBLIC_AS_STRING, PRIVATE_AS_STRING,
                    PROTECTED_AS_STRING, PACKAGE_AS_STRING };
            return Arrays.asList(kinds);
        }

        /**
         * 文字列に対応したVisibilityKindを返す。
         * 
         * @param expression
         *            VisibiKindの文字列表現
         * @return expressionに対応した文字列表現
         */
        public static TVisibilityKind getVisibilityKind(String expression) {
            // Matching is exact and case-sensitive: "Public" throws IllegalArgumentException, and
            // a null expression throws NullPointerException here.
            if (expression.equals(PUBLIC_AS_STRING))
                return PUBLIC;
            if (expression.equals(PRIVATE_AS_STRING))
                return PRIVATE;
            if (expression.equals(PROTECTED_AS_STRING))
                return PROTECTED;
            if (expression.equals(PACKAGE_AS_STRING))
                return PACKAGE;
            throw new IllegalArgumentException(
                    "Illegal visibility expression :" + expression);
        }

        /**
         * Constructor(prevented).
         */
        private TVisibilityKind(String name) {
            // Called only from the four static initializers, which run in declaration order after
            // the keyword strings are assigned; moving the instances above those strings would
            // leave name null.
            this.name = name;
        }

        /**
         * 文字列表現を返す。
         */
        public String toString() {
            return name;
        }

        /**
         * 名前で比べる(読み込み直すと別のインスタンスになるため)。
         */
        public boolean equals(Object o) {
            // A null argument fails the instanceof test and yields false.
            return (o instanceof TVisibilityKind)
                    && name.equals(((TVisibilityKind) o).name);
        }

        public int hashCode() {
            // Uses the same field as equals, so equal kinds always share a hash code.
            return name.hashCode();
        }

        /**
         * このクラスをIDとして返す。
         * 
         * @return IDとして用いる文字列
         * @see trier.model.core.TModelElement#getId()
         */
        public String getId() {
            // For PRIVATE this returns VisibilityKind_private.
            return new StringBuffer().append("VisibilityKind").append("_")
                    .append(this.toString()).toString();
        }
        
        /**
         * @return Unified Modeling Languageの表記記号を返す．
         */
        public String getSign() {
            // Maps public to +, protected to #, package to a single space and private to -; a name
            // matching none of them gives null.
            if(name.equals(PUBLIC_AS_STRING))
                return "+";
            if(name.equals(PROTECTED_AS_STRING))
                return "#";
            if(name.equals(PACKAGE_AS_STRING))
                return " ";
            if(name.equals(PRIVATE_AS_STRING))
                return "-";
            return null;
        }

    }
