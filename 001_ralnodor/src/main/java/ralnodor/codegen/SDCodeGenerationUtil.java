/*
 * Provides static helpers for code generation: formatting source text, organising imports,
 * deriving a type name from a file name, creating an empty class in the package prepared by
 * SDCodeGenerationEnvironment, and adding stubs for inherited methods that are not yet
 * implemented. createType uses a wizard page subclass that adds no members, so methods are added
 * afterwards through overrideAllMethod or overrideMethodForSpecialType. Both of those route
 * through overrideMethod. overrideMethod parses the type's unit with bindings, collects the
 * unimplemented methods, lets a query choose among them, and passes only the chosen ones to JDT's
 * stub-adding operation.
 */
package ralnodor.codegen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICodeFormatter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jdt.internal.core.manipulation.StubUtility;
import org.eclipse.jdt.internal.corext.codemanipulation.AddUnimplementedMethodsOperation;
import org.eclipse.jdt.internal.corext.codemanipulation.StubUtility2Core;
import org.eclipse.jdt.ui.actions.OrganizeImportsAction;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage.ImportsManager;
import org.eclipse.jface.operation.IRunnableWithProgress;

import trier.TrierPlugin;

/**
 * コード生成ユーティリティ
 */
public class SDCodeGenerationUtil {

    /**
     * constructor
     */
    private SDCodeGenerationUtil() {
    }
    
    /**
     * formatメソッド
     * 文字列をソースコードに適応するようフォーマットする
     * @param contents ソースコード文字列
     * @param compilationUnit 対象となるコンパイルユニット
     * @return フォーマットされたソースコード文字列
     * @throws JavaModelException
     */
    public static String format(String contents, ICompilationUnit compilationUnit) throws JavaModelException {
        // The line delimiter and indent depth are taken from the target unit, so the formatted
        // text fits where it is inserted.
        String lineDelim = StubUtility.getLineDelimiterUsed(compilationUnit);
        int indentDepth = StubUtility.getIndentUsed(compilationUnit);
        ICodeFormatter formatter = ToolFactory.createDefaultCodeFormatter(null);
        // The null positions argument means no source offsets are tracked through formatting.
        return formatter.format(contents, indentDepth, null, lineDelim);
    }
    
    /**
     * organizeImportメソッド
     * コンパイルユニットにimport文を追加する.
     * @param compilationUnit 対象となるコンパイルユニット
     * @throws JavaModelException
     */
    public static void organizeImport(ICompilationUnit compilationUnit) throws JavaModelException {
        // This borrows the site of the active editor that TrierPlugin reports, so an active page
        // with an open editor must exist when it is called.
        OrganizeImportsAction action = new OrganizeImportsAction(TrierPlugin.getDefault().getActivePage().getActiveEditor().getSite());
        action.run(compilationUnit);
    }
    
    
    /**
     * ファイル名から拡張子を取り除いた文字列を取得します。
     * 
     * @param file ファイル
     * @return TYPEネームに変換された文字列
     */
    public static String trimExtension(IFile file) {
        // For "Door.sd": the extension is "sd" and lastIndexOf gives 5, minus 1 for the dot is 4,
        // so the result is "Door". The file must have an extension for this to work.
        String before = file.getName();
        String after = before.substring(0, before.lastIndexOf(file.getFileExtension()) - 1);
        return after;
    }
    
    /**
     * createTypeメソッド
     * 型を作成します。
     * 
     * @see org.eclipse.jdt.ui.wizards.NewClassWizardPage
     * @param name 新たに作成させる型の名前
     * @param superClass 型が継承するクラスの単体文字列
     * @param interfaces String型のリスト
     * @param env 型をパッケージ上に作成するのに必要なオブジェクトがセットされた<i>SDCodeGenerationEnvironment</i>
     * @param monitor IProgressMonitor
     * @return 作成された型
     * @throws Exception
     */
    public static IType createType(String name, String superClass, List interfaces, SDCodeGenerationEnvironment env, IProgressMonitor monitor)
    throws Exception {
        
        // The subclass suppresses member generation, so the new type starts with an empty body.
        NewClassWizardPage newClassPage = new SimpleNewClassWizardPage();
        // Each false second argument marks the page field as not user-modifiable; the root and
        // package come straight from env.
        newClassPage.setPackageFragmentRoot(env.getPackageRoot(), false);
        newClassPage.setPackageFragment(env.getPackage(), false);
        newClassPage.setTypeName(name, false);
        newClassPage.setSuperClass(superClass, false);
        newClassPage.setSuperInterfaces(interfaces, false);
        // Generation of a main method, constructors and inherited stubs is turned off here;
        // inherited stubs are added later through overrideMethod.
        newClassPage.setMethodStubSelection(false, false, false, false);
        
        IRunnableWithProgress runnable = newClassPage.getRunnable();
        // The page's creation operation runs synchronously on the caller's thread, reporting to
        // the given monitor.
        runnable.run(monitor);

        // getPrimaryElement returns the type in the primary compilation unit, not in a working
        // copy.
        IType original = (IType)newClassPage.getCreatedType().getPrimaryElement();

        return original;
    }

    /**
     * 型メンバーを生成しないSimpleNewClassWizardPage
     */
    private static class SimpleNewClassWizardPage extends NewClassWizardPage {
        /**
         * Member creation is replaced by a no-op that only marks the monitor done, so nothing is
         * generated inside the class.
         */
        protected void createTypeMembers(IType newType, ImportsManager imports, IProgressMonitor monitor) 
        throws CoreException {
            if (monitor != null) {
                monitor.done();
            }
        }
    }

    /**
     * AllOverrideMethodQueryのインスタンスを指定してoverrideMethodメソッドを呼び出す
     * @param type オーバーライドしたい型
     * @param monitor IProgressMonitor
     * @throws Exception 
     */
    public static void overrideAllMethod(IType type, IProgressMonitor monitor) 
    throws Exception {
        overrideMethod ( type, new AllOverrideMethodQuery(), monitor );
    }

    /**
     * OverrideMethodQueryForSpecialTypeのインスタンスを指定してoverrideMethodメソッドを呼び出す
     * @param type オーバーライドしたい型
     * @param specialType オーバーライドしたいメソッドが属する親クラス
     * @param monitor IProgressMonitor
     * @throws Exception 
     */
    public static void overrideMethodForSpecialType(IType type, IType specialType, IProgressMonitor monitor) 
    throws Exception {
        overrideMethod(type, new OverrideMethodQueryForSpecialType(specialType), monitor);
    }


    /**
     * overrideMethodメソッド
     * 特定のクラスのメソッドを継承し、実装する
     * @see org.eclipse.jdt.internal.corext.codemanipulation.AddUnimplementedMethodsOperation
     * @param type オーバーライドしたい型
     * @param query オーバーライドするメソッドを選択するクエリ
     * @param monitor IProgressMonitor
     * @throws Exception 
     */
    public static void overrideMethod(IType type, IOverrideMethodQuery query, IProgressMonitor monitor) 
    throws Exception {
        
        // Bindings must be resolved, because both the type binding and the set of unimplemented
        // methods come from binding information.
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setSource(type.getCompilationUnit());
        parser.setResolveBindings(true);
        CompilationUnit astRoot = (CompilationUnit)parser.createAST(monitor);
        // NodeFinder locates the Name node at the type's name range, and resolving that name
        // yields the type's binding.
        ITypeBinding binding = (ITypeBinding)((Name)NodeFinder.perform(astRoot, type.getNameRange())).resolveBinding();
        IMethodBinding[] defaults = StubUtility2Core.getUnimplementedMethods(binding, null);
        IMethod[] methods = new IMethod[defaults.length];
        // methods[i] and defaults[i] stay index-aligned, so each IMethod can be mapped back to its
        // binding below.
        for (int i = 0; i < defaults.length; i++) {
            methods[i] = (IMethod)defaults[i].getJavaElement();
        }
        // The full array is passed both as the candidates and as the default selection; each query
        // decides what to keep.
        List selected = Arrays.asList(query.select(methods, methods, type.newSupertypeHierarchy(monitor)));
        List toImplement = new ArrayList();
        // Bindings are kept in their original order whenever the query's result contains the
        // matching IMethod.
        for (int i = 0; i < defaults.length; i++) {
            if (selected.contains(methods[i])) {
                toImplement.add(defaults[i]);
            }
        }
        AddUnimplementedMethodsOperation op = new AddUnimplementedMethodsOperation(astRoot, binding,
                (IMethodBinding[])toImplement.toArray(new IMethodBinding[toImplement.size()]), -1, true, true, true);
        op.run(monitor);
        
    }
    
    /**
     * オーバーライドするメソッドを選択するクエリ
     * (JDT の IOverrideMethodQuery が無くなったための置き換え)
     */
    interface IOverrideMethodQuery {
        /**
         * Returns the subset of methods to implement, given all candidates, the default selection
         * and the type's supertype hierarchy.
         */
        IMethod[] select(IMethod[] elements, IMethod[] defaultSelected, ITypeHierarchy typeHierarchy);
    }

    /**
     * AllMethodOverrideをしたい場合はこのクラスを使う
     */
    static class AllOverrideMethodQuery implements IOverrideMethodQuery {
        /**
         * Returns the default selection unchanged, so every unimplemented method gets a stub.
         */
        public IMethod[] select(IMethod[] elements, IMethod[] defaultSelected, ITypeHierarchy typeHierarchy) {
            return defaultSelected;
        }
    }

    /**
     * specialTypeをOverrideしたい場合はこのクラスを使う
     */
    static class OverrideMethodQueryForSpecialType implements IOverrideMethodQuery {
        /**
         * overrideしたい特定のクラス
         */
        private IType specialType = null;
        
        /**
         * コンストラクタ
         * 
         * @param specialType overrideしたい特定のクラス
         */
        public OverrideMethodQueryForSpecialType(IType specialType) {
            super();
            this.specialType = specialType;
        }
        
        /**
         * メソッドの宣言型がspecialTypeと同じならばメソッドを許可します。
         * @param elements AllMethod IType定義List
         * @param defaultSelected specialTypeから定義されたIType Methodを選択する
         * @return 選択された IMethod[] 
         */
        public IMethod[] select(IMethod[] elements, IMethod[] defaultSelected, ITypeHierarchy typeHierarchy) {
            // Keeps only methods whose declaring type equals specialType. With unimplemented A.run
            // and B.stop and specialType A, only run is kept. The elements and the hierarchy are
            // ignored.
            List list = new ArrayList();
            for (int i = 0;i < defaultSelected.length; i ++) {
                if (defaultSelected[i].getDeclaringType().equals(specialType)) {
                    list.add(defaultSelected[i]);
                }
            }
            return (IMethod[])list.toArray(new IMethod[list.size()]);
        }
    };

}
