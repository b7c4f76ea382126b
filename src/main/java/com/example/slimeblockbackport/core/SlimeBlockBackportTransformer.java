/*
 * Rewrites the bytecode of selected Minecraft classes as they are loaded, through the
 * launchwrapper IClassTransformer entry point. transform picks one patch method by the class's
 * transformed name. Each patch parses the bytes into an ASM ClassNode and finds its target methods
 * by name, descriptor or instruction pattern. It then either splices in calls to static hook
 * classes or replaces whole method bodies with a forwarding call, and serialises the result with
 * COMPUTE_MAXS. Four patches apply only while SlimeBlockBackportConfig.enableOozing is true.
 * Whenever a target method or instruction pattern is missing, a patch throws a RuntimeException
 * instead of returning the class unchanged.
 */
package com.example.slimeblockbackport.core;

import com.example.slimeblockbackport.SlimeBlockBackportConfig;

import net.minecraft.launchwrapper.IClassTransformer;

import org.lwjgl.opengl.GL11;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Has no fields, so every transform call works only on its arguments and on the static config
 * flag, and the patch methods share no state between classes.
 */
public class SlimeBlockBackportTransformer implements IClassTransformer {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // The mod's own package is let through before any other test. The hook classes that the
        // patches call into are therefore never rewritten themselves.
        if (transformedName != null && transformedName.startsWith("com.example.slimeblockbackport.")) {
            return basicClass;
        }

        if ("net.minecraft.entity.Entity".equals(transformedName)) {
            return patchEntityLanding(basicClass);
        }
        if ("net.minecraft.client.renderer.EntityRenderer".equals(transformedName)) {
            return patchTranslucentState(basicClass);
        }
        if ("net.minecraft.block.BlockPistonBase".equals(transformedName)) {
            return patchPistonSlimeBehavior(basicClass);
        }
        if ("net.minecraft.tileentity.TileEntityPiston".equals(transformedName)) {
            return patchSlimePistonEntityLaunch(basicClass);
        }
        if ("net.minecraft.client.renderer.RenderBlocks".equals(transformedName)) {
            return patchRenderBlocksCustomWorldRenderer(basicClass);
        }
        // The flag is read at the moment the brewing stand class is transformed. Changing it later
        // does not alter a class that has already been loaded. The same holds for the three Oozing
        // checks below.
        if (SlimeBlockBackportConfig.enableOozing
                && "net.minecraft.tileentity.TileEntityBrewingStand".equals(transformedName)) {
            return patchOozingBrewing(basicClass);
        }
        if (SlimeBlockBackportConfig.enableOozing
                && "net.minecraft.entity.EntityLivingBase".equals(transformedName)) {
            return patchOozingLivingEntities(basicClass);
        }
        if (SlimeBlockBackportConfig.enableOozing
                && "net.minecraft.entity.player.EntityPlayerMP".equals(transformedName)) {
            return patchOozingPlayerDeath(basicClass);
        }
        if (SlimeBlockBackportConfig.enableOozing
                && "net.minecraft.client.renderer.InventoryEffectRenderer".equals(transformedName)) {
            return patchOozingInventoryIcon(basicClass);
        }
        // Every class not named above comes back as the same array that was passed in.
        return basicClass;
    }

    /**
     * Changes Entity.moveEntity in two places. The first `this.motionY = 0` store after
     * updateFallState becomes a call to SlimeBlockHooks.onLanded(this). A call to
     * SlimeBlockHooks.onGroundCollision(this) is added just before doBlockCollisions.
     */
    private byte[] patchEntityLanding(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        // Flags 0 keep the line numbers, local variable tables and stack map frames that are read
        // in, so the instruction list still holds LINE, LABEL and FRAME nodes that the searches
        // below must step over.
        reader.accept(classNode, 0);

        MethodNode moveEntity = null;
        for (MethodNode method : classNode.methods) {
            // The method must match one of the two listed names and also the (DDD)V descriptor.
            // The first match found is used.
            if (("moveEntity".equals(method.name) || "func_70091_d".equals(method.name))
                    && "(DDD)V".equals(method.desc)) {
                moveEntity = method;
                break;
            }
        }

        if (moveEntity == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find Entity.moveEntity");
        }

        MethodInsnNode updateFallState = null;
        // Only the first updateFallState call in instruction order is taken. It serves as the
        // anchor for both of the later searches.
        for (AbstractInsnNode node = moveEntity.instructions.getFirst(); node != null; node = node.getNext()) {
            if (node instanceof MethodInsnNode) {
                MethodInsnNode methodInsn = (MethodInsnNode) node;
                if (methodInsn.getOpcode() == Opcodes.INVOKEVIRTUAL
                        && "(DZ)V".equals(methodInsn.desc)
                        && ("updateFallState".equals(methodInsn.name) || "func_70064_a".equals(methodInsn.name))) {
                    updateFallState = methodInsn;
                    break;
                }
            }
        }

        if (updateFallState == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find Entity.updateFallState call in moveEntity");
        }

        FieldInsnNode resetMotionY = null;
        AbstractInsnNode pushZero = null;
        AbstractInsnNode loadThis = null;
        // The scan starts after updateFallState, so any motionY store earlier in the method is
        // never a candidate.
        for (AbstractInsnNode node = updateFallState.getNext(); node != null; node = node.getNext()) {
            if (!(node instanceof FieldInsnNode) || node.getOpcode() != Opcodes.PUTFIELD) {
                continue;
            }

            FieldInsnNode field = (FieldInsnNode) node;
            if (!"D".equals(field.desc)
                    || (!"motionY".equals(field.name) && !"field_70181_x".equals(field.name))) {
                continue;
            }

            // previousSignificant steps over labels, line numbers and frames. A line-number label
            // between the push and the store therefore does not break the ALOAD, DCONST_0,
            // PUTFIELD match.
            AbstractInsnNode candidateZero = previousSignificant(node);
            AbstractInsnNode candidateThis = previousSignificant(candidateZero);
            // The receiver is only required to be some ALOAD, not slot 0. A store of 0 into
            // another object's motionY would also match.
            if (candidateZero == null || candidateZero.getOpcode() != Opcodes.DCONST_0
                    || candidateThis == null || candidateThis.getOpcode() != Opcodes.ALOAD) {
                continue;
            }

            resetMotionY = field;
            pushZero = candidateZero;
            loadThis = candidateThis;
            break;
        }

        if (resetMotionY == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find landing motionY reset after updateFallState");
        }

        InsnList replacement = new InsnList();
        replacement.add(new VarInsnNode(Opcodes.ALOAD, 0));
        replacement.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/core/SlimeBlockHooks",
                "onLanded",
                "(Lnet/minecraft/entity/Entity;)V"));

        // The inserted pair is ALOAD 0 and a static call taking one Entity and returning nothing,
        // so its net stack effect is zero. That matches the removed ALOAD, DCONST_0, PUTFIELD
        // triple. Labels around the removed nodes stay in place, so jumps to them still land
        // correctly.
        moveEntity.instructions.insertBefore(loadThis, replacement);
        moveEntity.instructions.remove(loadThis);
        moveEntity.instructions.remove(pushZero);
        moveEntity.instructions.remove(resetMotionY);

        MethodInsnNode doBlockCollisions = null;
        // The search starts again from updateFallState, which is still in the list. The removed
        // store sat before this call in the scanned range, so removing it does not change which
        // call is found.
        for (AbstractInsnNode node = updateFallState.getNext(); node != null; node = node.getNext()) {
            if (node instanceof MethodInsnNode) {
                MethodInsnNode methodInsn = (MethodInsnNode) node;
                if (methodInsn.getOpcode() == Opcodes.INVOKEVIRTUAL
                        && "()V".equals(methodInsn.desc)
                        && ("doBlockCollisions".equals(methodInsn.name) || "func_70017_D".equals(methodInsn.name))) {
                    doBlockCollisions = methodInsn;
                    break;
                }
            }
        }

        if (doBlockCollisions == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find Entity.doBlockCollisions call in moveEntity");
        }

        InsnList hook = new InsnList();
        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
        hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/core/SlimeBlockHooks",
                "onGroundCollision",
                "(Lnet/minecraft/entity/Entity;)V"));
        // The new instructions go directly before the invoke, after the receiver for
        // doBlockCollisions has been pushed. This is valid because the hook pushes this, consumes
        // it and leaves the stack as it found it.
        moveEntity.instructions.insertBefore(doBlockCollisions, hook);

        System.out.println("[Slime Block Backport] Patched Entity landing behavior");

        // COMPUTE_MAXS recomputes only max stack and max locals. Frames read in with the class are
        // written back as they are, not recalculated.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Walks backward from the given node to the nearest real instruction, skipping LINE, LABEL and
     * FRAME pseudo-nodes. Returns null when the start of the list is reached.
     */
    private static AbstractInsnNode previousSignificant(AbstractInsnNode node) {
        AbstractInsnNode previous = node.getPrevious();
        while (previous != null
                && (previous.getType() == AbstractInsnNode.LINE
                || previous.getType() == AbstractInsnNode.LABEL
                || previous.getType() == AbstractInsnNode.FRAME)) {
            previous = previous.getPrevious();
        }
        return previous;
    }

    /**
     * Three changes to renderWorld. Depth writes are turned off from the all-false glColorMask
     * prepass through the translucent sort-and-render call. The nearest earlier
     * glDisable(GL_CULL_FACE) becomes glEnable(GL_CULL_FACE).
     */
    private byte[] patchTranslucentState(byte[] basicClass) {
        // Parsed with flags 0, like the other patches, so the pseudo-nodes stay in the list and
        // previousSignificant is needed for the argument checks.
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        MethodNode renderWorld = null;
        for (MethodNode method : classNode.methods) {
            // renderWorld is identified by one of two names together with the (FJ)V descriptor,
            // and the first match is used.
            if (("renderWorld".equals(method.name) || "func_78471_a".equals(method.name))
                    && "(FJ)V".equals(method.desc)) {
                renderWorld = method;
                break;
            }
        }

        if (renderWorld == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find EntityRenderer.renderWorld");
        }

        MethodInsnNode translucentPrepass = null;
        MethodInsnNode translucentSortAndRender = null;
        MethodInsnNode translucentDisableCull = null;

        for (AbstractInsnNode node = renderWorld.instructions.getFirst(); node != null; node = node.getNext()) {
            if (!(node instanceof MethodInsnNode)) {
                continue;
            }

            MethodInsnNode methodInsn = (MethodInsnNode) node;
            // Only static GL11.glColorMask(ZZZZ)V calls are considered. Any other colour-mask call
            // in the method is ignored.
            if (methodInsn.getOpcode() != Opcodes.INVOKESTATIC
                    || !"org/lwjgl/opengl/GL11".equals(methodInsn.owner)
                    || !"glColorMask".equals(methodInsn.name)
                    || !"(ZZZZ)V".equals(methodInsn.desc)) {
                continue;
            }

            AbstractInsnNode alpha = previousSignificant(methodInsn);
            AbstractInsnNode blue = previousSignificant(alpha);
            AbstractInsnNode green = previousSignificant(blue);
            AbstractInsnNode red = previousSignificant(green);
            // Boolean arguments are pushed as ints, so four ICONST_0 nodes mean glColorMask(false,
            // false, false, false). The first call in the method with all four false becomes the
            // prepass anchor.
            if (red != null && green != null && blue != null && alpha != null
                    && red.getOpcode() == Opcodes.ICONST_0
                    && green.getOpcode() == Opcodes.ICONST_0
                    && blue.getOpcode() == Opcodes.ICONST_0
                    && alpha.getOpcode() == Opcodes.ICONST_0) {
                translucentPrepass = methodInsn;
                break;
            }
        }

        if (translucentPrepass == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find translucent color-mask prepass");
        }

        // The search runs forward from the prepass, so the chosen render call is the first
        // qualifying one after it, not any earlier one.
        for (AbstractInsnNode node = translucentPrepass.getNext(); node != null; node = node.getNext()) {
            if (!(node instanceof MethodInsnNode)) {
                continue;
            }

            MethodInsnNode methodInsn = (MethodInsnNode) node;
            if (methodInsn.getOpcode() == Opcodes.INVOKEVIRTUAL
                    && "net/minecraft/client/renderer/RenderGlobal".equals(methodInsn.owner)
                    && ("(Lnet/minecraft/entity/EntityLivingBase;ID)I".equals(methodInsn.desc)
                    || "renderAllSortedRenderers".equals(methodInsn.name)
                    && "(ID)I".equals(methodInsn.desc))) {
                translucentSortAndRender = methodInsn;
                break;
            }
        }

        if (translucentSortAndRender == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find translucent sortAndRender call");
        }

        // The search walks backward from the prepass to the nearest glDisable whose argument comes
        // from an IntInsnNode with operand GL_CULL_FACE. Since GL_CULL_FACE (2884) exceeds the byte
        // range, that node is a SIPUSH.
        for (AbstractInsnNode node = translucentPrepass.getPrevious(); node != null; node = node.getPrevious()) {
            if (!(node instanceof MethodInsnNode)) {
                continue;
            }

            MethodInsnNode methodInsn = (MethodInsnNode) node;
            if (methodInsn.getOpcode() != Opcodes.INVOKESTATIC
                    || !"org/lwjgl/opengl/GL11".equals(methodInsn.owner)
                    || !"glDisable".equals(methodInsn.name)
                    || !"(I)V".equals(methodInsn.desc)) {
                continue;
            }

            AbstractInsnNode constant = previousSignificant(methodInsn);
            // The check accepts only an IntInsnNode. A GL_CULL_FACE value pushed through LDC would
            // not match, and the next earlier glDisable would be tried.
            if (constant instanceof IntInsnNode && ((IntInsnNode) constant).operand == GL11.GL_CULL_FACE) {
                translucentDisableCull = methodInsn;
                break;
            }
        }

        if (translucentDisableCull == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find translucent cull disable");
        }

        InsnList disableDepthWrites = new InsnList();
        disableDepthWrites.add(new InsnNode(Opcodes.ICONST_0));
        disableDepthWrites.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "org/lwjgl/opengl/GL11", "glDepthMask", "(Z)V"));
        // Inserted between the four ICONST_0 pushes and the glColorMask invoke. The added ICONST_0
        // is consumed by glDepthMask, so all four colour-mask arguments are still on the stack
        // when glColorMask runs.
        renderWorld.instructions.insertBefore(translucentPrepass, disableDepthWrites);

        InsnList enableDepthWrites = new InsnList();
        enableDepthWrites.add(new InsnNode(Opcodes.ICONST_1));
        enableDepthWrites.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "org/lwjgl/opengl/GL11", "glDepthMask", "(Z)V"));
        // insert places the list directly after the render call. The int that call returns stays
        // beneath the glDepthMask argument, so whatever came next still finds it on top of the
        // stack.
        renderWorld.instructions.insert(translucentSortAndRender, enableDepthWrites);

        // Only the method name changes. glEnable has the same owner and (I)V descriptor, so the
        // existing GL_CULL_FACE push serves unchanged as its argument.
        translucentDisableCull.name = "glEnable";

        System.out.println("[Slime Block Backport] Patched translucent prepass");

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Replaces the bodies of the piston's extend check and extend action with forwarding calls to
     * SlimePistonHooks. It also adds a guarded early return at the start of the block event
     * handler.
     */
    private byte[] patchPistonSlimeBehavior(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        MethodNode canExtend = null;
        MethodNode tryExtend = null;
        MethodNode blockEvent = null;

        // Methods are told apart only by descriptor and the static flag, and the loop has no
        // break. If several methods match, the last one in class order is the one patched.
        for (MethodNode method : classNode.methods) {
            if ("(Lnet/minecraft/world/World;IIII)Z".equals(method.desc)) {
                if ((method.access & Opcodes.ACC_STATIC) != 0) {
                    canExtend = method;
                } else {
                    tryExtend = method;
                }
            }
            if ("(Lnet/minecraft/world/World;IIIII)Z".equals(method.desc) && (method.access & Opcodes.ACC_STATIC) == 0) {
                blockEvent = method;
            }
        }

        if (canExtend == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find BlockPistonBase.canExtend");
        }
        if (tryExtend == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find BlockPistonBase.tryExtend");
        }
        if (blockEvent == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find BlockPistonBase.onBlockEventReceived");
        }

        // The whole body is discarded. Try/catch blocks and local variable entries refer to labels
        // in the old instructions, so they are cleared too so that none point at removed nodes.
        canExtend.instructions.clear();
        if (canExtend.tryCatchBlocks != null) {
            canExtend.tryCatchBlocks.clear();
        }
        if (canExtend.localVariables != null) {
            canExtend.localVariables.clear();
        }
        // In this static method, slot 0 holds the World and slots 1 to 4 hold the four ints. They
        // are passed straight through, and the hook's boolean becomes the return value.
        canExtend.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        canExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
        canExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 2));
        canExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 3));
        canExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 4));
        canExtend.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/core/SlimePistonHooks",
                "canExtend",
                "(Lnet/minecraft/world/World;IIII)Z"));
        canExtend.instructions.add(new InsnNode(Opcodes.IRETURN));

        tryExtend.instructions.clear();
        if (tryExtend.tryCatchBlocks != null) {
            tryExtend.tryCatchBlocks.clear();
        }
        if (tryExtend.localVariables != null) {
            tryExtend.localVariables.clear();
        }
        // This method is an instance method, so slot 0 is the piston block itself. It is forwarded
        // along with the World in slot 1 and the ints in slots 2 to 5.
        tryExtend.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        tryExtend.instructions.add(new VarInsnNode(Opcodes.ALOAD, 1));
        tryExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 2));
        tryExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 3));
        tryExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 4));
        tryExtend.instructions.add(new VarInsnNode(Opcodes.ILOAD, 5));
        tryExtend.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/core/SlimePistonHooks",
                "tryExtend",
                "(Lnet/minecraft/block/BlockPistonBase;Lnet/minecraft/world/World;IIII)Z"));
        tryExtend.instructions.add(new InsnNode(Opcodes.IRETURN));

        LabelNode continueVanilla = new LabelNode();

        // Builds a prefix for the block event handler. If shouldHandleStickyRetraction(this, slot
        // 5) returns false, IFEQ jumps to continueVanilla and the original body runs unchanged.
        // Otherwise the method returns handleStickyRetraction's result, forwarding this, the World
        // and all five int arguments.
        InsnList stickyRetraction = new InsnList();
        stickyRetraction.add(new VarInsnNode(Opcodes.ALOAD, 0));
        stickyRetraction.add(new VarInsnNode(Opcodes.ILOAD, 5));
        stickyRetraction.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/core/SlimePistonHooks",
                "shouldHandleStickyRetraction",
                "(Lnet/minecraft/block/BlockPistonBase;I)Z"));
        stickyRetraction.add(new JumpInsnNode(Opcodes.IFEQ, continueVanilla));
        stickyRetraction.add(new VarInsnNode(Opcodes.ALOAD, 0));
        stickyRetraction.add(new VarInsnNode(Opcodes.ALOAD, 1));
        stickyRetraction.add(new VarInsnNode(Opcodes.ILOAD, 2));
        stickyRetraction.add(new VarInsnNode(Opcodes.ILOAD, 3));
        stickyRetraction.add(new VarInsnNode(Opcodes.ILOAD, 4));
        stickyRetraction.add(new VarInsnNode(Opcodes.ILOAD, 5));
        stickyRetraction.add(new VarInsnNode(Opcodes.ILOAD, 6));
        stickyRetraction.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/core/SlimePistonHooks",
                "handleStickyRetraction",
                "(Lnet/minecraft/block/BlockPistonBase;Lnet/minecraft/world/World;IIIII)Z"));
        stickyRetraction.add(new InsnNode(Opcodes.IRETURN));
        stickyRetraction.add(continueVanilla);

        // Inserting before the first node puts the prefix ahead of the original code, including
        // its first label, so the guard runs on every call.
        blockEvent.instructions.insertBefore(blockEvent.instructions.getFirst(), stickyRetraction);

        System.out.println("[Slime Block Backport] Patched piston slime behavior");

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * The first non-static (FF)V method is taken as the pushed-object update, with no name check.
     * Its body is replaced by a call to SlimePistonEntityHooks.updatePushedObjects(this, f1, f2)
     * followed by RETURN.
     */
    private byte[] patchSlimePistonEntityLaunch(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        MethodNode updatePushedObjects = null;
        for (MethodNode method : classNode.methods) {
            if ("(FF)V".equals(method.desc) && (method.access & Opcodes.ACC_STATIC) == 0) {
                updatePushedObjects = method;
                break;
            }
        }

        if (updatePushedObjects == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find TileEntityPiston.updatePushedObjects");
        }

        // The body and the tables that reference its labels are cleared, as in the piston patch,
        // before the forwarding call is written.
        updatePushedObjects.instructions.clear();
        if (updatePushedObjects.tryCatchBlocks != null) {
            updatePushedObjects.tryCatchBlocks.clear();
        }
        if (updatePushedObjects.localVariables != null) {
            updatePushedObjects.localVariables.clear();
        }
        updatePushedObjects.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        updatePushedObjects.instructions.add(new VarInsnNode(Opcodes.FLOAD, 1));
        updatePushedObjects.instructions.add(new VarInsnNode(Opcodes.FLOAD, 2));
        updatePushedObjects.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/core/SlimePistonEntityHooks",
                "updatePushedObjects",
                "(Lnet/minecraft/tileentity/TileEntityPiston;FF)V"));
        updatePushedObjects.instructions.add(new InsnNode(Opcodes.RETURN));

        System.out.println("[Slime Block Backport] Patched moving slime entity launch");

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Adds an early-exit prefix to each of three RenderBlocks methods. Each consults
     * SlimeBlockRenderHooks first and falls through to the original code when the hook declines.
     */
    private byte[] patchRenderBlocksCustomWorldRenderer(byte[] basicClass) {
        ClassNode classNode = new ClassNode();
        ClassReader reader = new ClassReader(basicClass);
        reader.accept(classNode, 0);

        MethodNode renderByType = null;
        MethodNode renderBlockAsItem = null;
        MethodNode renderItemIn3d = null;
        // No break: all three methods are looked for in one pass, and if a name and descriptor
        // pair appeared twice, the last one would win.
        for (MethodNode method : classNode.methods) {
            if (("renderBlockByRenderType".equals(method.name) || "func_78612_b".equals(method.name))
                    && "(Lnet/minecraft/block/Block;III)Z".equals(method.desc)) {
                renderByType = method;
            }
            if (("renderBlockAsItem".equals(method.name) || "func_78600_a".equals(method.name))
                    && "(Lnet/minecraft/block/Block;IF)V".equals(method.desc)) {
                renderBlockAsItem = method;
            }
            if (("renderItemIn3d".equals(method.name) || "func_78597_b".equals(method.name))
                    && "(I)Z".equals(method.desc)) {
                renderItemIn3d = method;
            }
        }

        if (renderByType == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find RenderBlocks.renderBlockByRenderType");
        }
        if (renderBlockAsItem == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find RenderBlocks.renderBlockAsItem");
        }
        if (renderItemIn3d == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find RenderBlocks.renderItemIn3d");
        }

        // World rendering prefix. A true result from renderCustomWorldBlock makes
        // renderBlockByRenderType return true at once. A false result jumps to vanillaPath, and
        // the original body runs with all its arguments untouched.
        LabelNode vanillaPath = new LabelNode();
        InsnList hook = new InsnList();
        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
        hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
        hook.add(new VarInsnNode(Opcodes.ILOAD, 2));
        hook.add(new VarInsnNode(Opcodes.ILOAD, 3));
        hook.add(new VarInsnNode(Opcodes.ILOAD, 4));
        hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/client/SlimeBlockRenderHooks",
                "renderCustomWorldBlock",
                "(Lnet/minecraft/client/renderer/RenderBlocks;Lnet/minecraft/block/Block;III)Z"));
        hook.add(new JumpInsnNode(Opcodes.IFEQ, vanillaPath));
        hook.add(new InsnNode(Opcodes.ICONST_1));
        hook.add(new InsnNode(Opcodes.IRETURN));
        hook.add(vanillaPath);
        // insert with only a list adds it at the very start of the method body.
        renderByType.instructions.insert(hook);

        // renderBlockAsItem returns void, so a true result from the hook ends the call with a
        // plain RETURN and skips the original inventory rendering.
        LabelNode vanillaInventoryPath = new LabelNode();
        InsnList inventoryHook = new InsnList();
        inventoryHook.add(new VarInsnNode(Opcodes.ALOAD, 0));
        inventoryHook.add(new VarInsnNode(Opcodes.ALOAD, 1));
        inventoryHook.add(new VarInsnNode(Opcodes.ILOAD, 2));
        inventoryHook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/client/SlimeBlockRenderHooks",
                "renderCustomInventoryBlock",
                "(Lnet/minecraft/client/renderer/RenderBlocks;Lnet/minecraft/block/Block;I)Z"));
        inventoryHook.add(new JumpInsnNode(Opcodes.IFEQ, vanillaInventoryPath));
        inventoryHook.add(new InsnNode(Opcodes.RETURN));
        inventoryHook.add(vanillaInventoryPath);
        renderBlockAsItem.instructions.insert(inventoryHook);

        // The int is read from slot 0, which matches a static method whose first parameter sits
        // there. The hook can only force a true result. A false result always falls through to the
        // original logic.
        LabelNode vanillaItem3dPath = new LabelNode();
        InsnList item3dHook = new InsnList();
        item3dHook.add(new VarInsnNode(Opcodes.ILOAD, 0));
        item3dHook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/client/SlimeBlockRenderHooks",
                "shouldRenderItemIn3d",
                "(I)Z"));
        item3dHook.add(new JumpInsnNode(Opcodes.IFEQ, vanillaItem3dPath));
        item3dHook.add(new InsnNode(Opcodes.ICONST_1));
        item3dHook.add(new InsnNode(Opcodes.IRETURN));
        item3dHook.add(vanillaItem3dPath);
        renderItemIn3d.instructions.insert(item3dHook);

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        System.out.println("[Slime Block Backport] Patched Forge custom block rendering");
        return writer.toByteArray();
    }

    /**
     * Swaps the brewing result calculation for a static call. The first non-static method with the
     * (int, ItemStack)int descriptor gets a body that passes slot 1 and slot 2 to
     * OozingPotionHooks.getPotionResult and returns its int.
     */
    private byte[] patchOozingBrewing(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        MethodNode getPotionResult = null;
        for (MethodNode method : classNode.methods) {
            if ("(ILnet/minecraft/item/ItemStack;)I".equals(method.desc)
                    && (method.access & Opcodes.ACC_STATIC) == 0) {
                getPotionResult = method;
                break;
            }
        }

        if (getPotionResult == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find TileEntityBrewingStand.getPotionResult");
        }

        getPotionResult.instructions.clear();
        if (getPotionResult.tryCatchBlocks != null) {
            getPotionResult.tryCatchBlocks.clear();
        }
        if (getPotionResult.localVariables != null) {
            getPotionResult.localVariables.clear();
        }
        // The tile entity itself is not passed, so the hook sees only the two original arguments.
        getPotionResult.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
        getPotionResult.instructions.add(new VarInsnNode(Opcodes.ALOAD, 2));
        getPotionResult.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/OozingPotionHooks",
                "getPotionResult",
                "(ILnet/minecraft/item/ItemStack;)I"));
        getPotionResult.instructions.add(new InsnNode(Opcodes.IRETURN));

        System.out.println("[Slime Block Backport] Patched Oozing brewing recipes");

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Adds three hooks to EntityLivingBase: a veto prefix for potion applicability, a call before
     * each void return of onDeath, and a call before each void return of the method found by its
     * "explode" string constant.
     */
    private byte[] patchOozingLivingEntities(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        MethodNode onDeath = null;
        MethodNode onDeathUpdate = null;
        MethodNode isPotionApplicable = null;
        for (MethodNode method : classNode.methods) {
            if (("onDeath".equals(method.name) || "func_70645_a".equals(method.name))
                    && "(Lnet/minecraft/util/DamageSource;)V".equals(method.desc)) {
                onDeath = method;
            }
            // Any ()V method containing the string constant "explode" qualifies, whatever its
            // name. The break leaves only the inner scan, so a later matching method in class
            // order would replace an earlier one.
            if ("()V".equals(method.desc)) {
                for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                    if (node instanceof LdcInsnNode && "explode".equals(((LdcInsnNode) node).cst)) {
                        onDeathUpdate = method;
                        break;
                    }
                }
            }
            // Candidates take a PotionEffect and return a boolean, and must call some PotionEffect
            // method returning int. As above, the last qualifying method in class order is the one
            // kept.
            if ("(Lnet/minecraft/potion/PotionEffect;)Z".equals(method.desc)) {
                boolean hasPotionId = false;
                for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                    if (node instanceof MethodInsnNode) {
                        MethodInsnNode methodInsn = (MethodInsnNode) node;
                        if ("net/minecraft/potion/PotionEffect".equals(methodInsn.owner)
                                && "()I".equals(methodInsn.desc)) {
                            hasPotionId = true;
                            break;
                        }
                    }
                }
                if (hasPotionId) {
                    isPotionApplicable = method;
                }
            }
        }
        if (onDeath == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find EntityLivingBase.onDeath");
        }
        if (onDeathUpdate == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find EntityLivingBase.onDeathUpdate");
        }
        if (isPotionApplicable == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find EntityLivingBase.isPotionApplicable");
        }

        // If OozingDeathHooks.isPotionApplicable returns true, IFNE jumps past the early return
        // into the original checks. If it returns false, the method returns false at once. The
        // hook can therefore only reject an effect, never force one to be accepted.
        LabelNode continuePotionChecks = new LabelNode();
        InsnList immunity = new InsnList();
        immunity.add(new VarInsnNode(Opcodes.ALOAD, 0));
        immunity.add(new VarInsnNode(Opcodes.ALOAD, 1));
        immunity.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/OozingDeathHooks",
                "isPotionApplicable",
                "(Lnet/minecraft/entity/EntityLivingBase;Lnet/minecraft/potion/PotionEffect;)Z"));
        immunity.add(new JumpInsnNode(Opcodes.IFNE, continuePotionChecks));
        immunity.add(new InsnNode(Opcodes.ICONST_0));
        immunity.add(new InsnNode(Opcodes.IRETURN));
        immunity.add(continuePotionChecks);
        isPotionApplicable.instructions.insert(immunity);

        int deathExits = 0;
        // The successor is read before anything is inserted, so the walk moves on through the
        // original nodes and never revisits the added instructions.
        for (AbstractInsnNode node = onDeath.instructions.getFirst(); node != null; ) {
            AbstractInsnNode next = node.getNext();
            // The hook goes before every RETURN, so it runs on each normal exit path. An exception
            // thrown out of the method skips it. A count of zero means no void return was found,
            // and the patch fails.
            if (node.getOpcode() == Opcodes.RETURN) {
                InsnList livingDeath = new InsnList();
                livingDeath.add(new VarInsnNode(Opcodes.ALOAD, 0));
                livingDeath.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                        "com/example/slimeblockbackport/OozingDeathHooks",
                        "onLivingDeath",
                        "(Lnet/minecraft/entity/EntityLivingBase;)V"));
                onDeath.instructions.insertBefore(node, livingDeath);
                deathExits++;
            }
            node = next;
        }
        if (deathExits == 0) {
            throw new RuntimeException("[Slime Block Backport] Could not patch EntityLivingBase.onDeath");
        }

        int removalExits = 0;
        // Same pattern as for onDeath: every void return of the "explode" method gets a call to
        // OozingDeathHooks.onDeathRemoved(this) just before it.
        for (AbstractInsnNode node = onDeathUpdate.instructions.getFirst(); node != null; ) {
            AbstractInsnNode next = node.getNext();
            if (node.getOpcode() == Opcodes.RETURN) {
                InsnList removal = new InsnList();
                removal.add(new VarInsnNode(Opcodes.ALOAD, 0));
                removal.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                        "com/example/slimeblockbackport/OozingDeathHooks",
                        "onDeathRemoved",
                        "(Lnet/minecraft/entity/EntityLivingBase;)V"));
                onDeathUpdate.instructions.insertBefore(node, removal);
                removalExits++;
            }
            node = next;
        }
        if (removalExits == 0) {
            throw new RuntimeException("[Slime Block Backport] Could not patch EntityLivingBase.onDeathUpdate");
        }

        System.out.println("[Slime Block Backport] Patched Oozing delayed death behavior and slime immunity");

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * The player class gets onLivingDeath before a single return of its own onDeath, found by one
     * of two names and the DamageSource descriptor.
     */
    private byte[] patchOozingPlayerDeath(byte[] basicClass) {
        ClassReader reader = new ClassReader(basicClass);
        ClassNode classNode = new ClassNode();
        reader.accept(classNode, 0);

        MethodNode onDeath = null;
        for (MethodNode method : classNode.methods) {
            if (("onDeath".equals(method.name) || "func_70645_a".equals(method.name))
                    && "(Lnet/minecraft/util/DamageSource;)V".equals(method.desc)) {
                onDeath = method;
                break;
            }
        }
        if (onDeath == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find EntityPlayerMP.onDeath");
        }

        AbstractInsnNode finalReturn = null;
        // The loop keeps overwriting finalReturn, so the hook goes only before the last RETURN in
        // instruction order. Unlike the EntityLivingBase patch, other return paths in this method
        // are left without the call.
        for (AbstractInsnNode node = onDeath.instructions.getFirst(); node != null; node = node.getNext()) {
            if (node.getOpcode() == Opcodes.RETURN) {
                finalReturn = node;
            }
        }
        if (finalReturn == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find final RETURN in EntityPlayerMP.onDeath");
        }

        InsnList hook = new InsnList();
        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
        hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/OozingDeathHooks",
                "onLivingDeath",
                "(Lnet/minecraft/entity/EntityLivingBase;)V"));
        onDeath.instructions.insertBefore(finalReturn, hook);

        System.out.println("[Slime Block Backport] Patched Oozing player death behavior");

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Draws a custom icon for the Oozing potion in displayDebuffEffects. It finds the
     * hasStatusIcon call, the Potion local it is made on and the conditional branch that follows,
     * then adds an identity test in front that draws the icon through OozingIconHooks and jumps
     * straight to the branch's target.
     */
    private byte[] patchOozingInventoryIcon(byte[] basicClass) {
        ClassNode classNode = new ClassNode();
        new ClassReader(basicClass).accept(classNode, 0);

        MethodNode displayDebuffEffects = null;
        for (MethodNode method : classNode.methods) {
            if ("()V".equals(method.desc)
                    && ("displayDebuffEffects".equals(method.name) || "func_74221_h".equals(method.name))) {
                displayDebuffEffects = method;
                break;
            }
        }
        if (displayDebuffEffects == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find InventoryEffectRenderer.displayDebuffEffects");
        }

        MethodInsnNode hasStatusIcon = null;
        // Only the first virtual hasStatusIcon()Z call is used. In a method that draws several
        // effects in a loop, this is the single test for every effect drawn.
        for (AbstractInsnNode node = displayDebuffEffects.instructions.getFirst(); node != null; node = node.getNext()) {
            if (node instanceof MethodInsnNode) {
                MethodInsnNode methodInsn = (MethodInsnNode) node;
                if (methodInsn.getOpcode() == Opcodes.INVOKEVIRTUAL
                        && ("hasStatusIcon".equals(methodInsn.name) || "func_76400_d".equals(methodInsn.name))
                        && "()Z".equals(methodInsn.desc)) {
                    hasStatusIcon = methodInsn;
                    break;
                }
            }
        }
        if (hasStatusIcon == null) {
            throw new RuntimeException("[Slime Block Backport] Could not find Potion.hasStatusIcon call");
        }

        VarInsnNode potionLoad = null;
        // The nearest ALOAD before the call is taken as the Potion local, and its slot is reused
        // in the hook. Nothing here checks that this load actually produces the receiver of
        // hasStatusIcon.
        for (AbstractInsnNode node = hasStatusIcon.getPrevious(); node != null; node = node.getPrevious()) {
            if (node instanceof VarInsnNode && node.getOpcode() == Opcodes.ALOAD) {
                potionLoad = (VarInsnNode) node;
                break;
            }
        }
        if (potionLoad == null) {
            throw new RuntimeException("[Slime Block Backport] Could not determine Potion local variable");
        }

        // Pseudo-nodes are skipped forward, so the first real instruction after the call must be a
        // jump. A store or any other instruction in between makes the patch fail.
        AbstractInsnNode branchNode = hasStatusIcon.getNext();
        while (branchNode != null
                && (branchNode.getType() == AbstractInsnNode.LINE
                || branchNode.getType() == AbstractInsnNode.LABEL
                || branchNode.getType() == AbstractInsnNode.FRAME)) {
            branchNode = branchNode.getNext();
        }
        if (!(branchNode instanceof JumpInsnNode)) {
            throw new RuntimeException("[Slime Block Backport] Could not find hasStatusIcon conditional jump");
        }
        JumpInsnNode vanillaNoIcon = (JumpInsnNode) branchNode;

        LabelNode notOozing = new LabelNode();
        InsnList hook = new InsnList();
        hook.add(new VarInsnNode(Opcodes.ALOAD, potionLoad.var));
        hook.add(new FieldInsnNode(Opcodes.GETSTATIC,
                "com/example/slimeblockbackport/SlimeBlockBackport",
                "oozing",
                "Lnet/minecraft/potion/Potion;"));
        // IF_ACMPNE compares references, so only the exact Potion object held in
        // SlimeBlockBackport.oozing takes the custom path. Every other potion jumps to notOozing
        // and runs the original code.
        hook.add(new JumpInsnNode(Opcodes.IF_ACMPNE, notOozing));
        // The icon position is derived from int locals 1 and 2 with fixed offsets. For example,
        // with 100 in slot 1 and 50 in slot 2, drawIcon receives (106, 57).
        hook.add(new VarInsnNode(Opcodes.ILOAD, 1));
        hook.add(new IntInsnNode(Opcodes.BIPUSH, 6));
        hook.add(new InsnNode(Opcodes.IADD));
        hook.add(new VarInsnNode(Opcodes.ILOAD, 2));
        hook.add(new IntInsnNode(Opcodes.BIPUSH, 7));
        hook.add(new InsnNode(Opcodes.IADD));
        hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "com/example/slimeblockbackport/client/OozingIconHooks",
                "drawIcon",
                "(II)V"));
        // The jump goes to the same label the original branch uses. Oozing therefore skips
        // whatever lies between that branch and its target, which includes the original code path
        // taken when hasStatusIcon is true.
        hook.add(new JumpInsnNode(Opcodes.GOTO, vanillaNoIcon.label));
        hook.add(notOozing);

        // Inserting before the Potion load, rather than after the call, runs the test before
        // anything for hasStatusIcon is pushed, so both paths start with an empty operand stack.
        displayDebuffEffects.instructions.insertBefore(potionLoad, hook);

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        System.out.println("[Slime Block Backport] Patched Oozing inventory effect icon");
        return writer.toByteArray();
    }
}
